/*
 * Serializable public-field holder for pickup order data, with no logic of its own. Beyond the
 * common city, car, price, contact, count and coupon fields, it describes the destination through
 * destPoi, destAddress and destName, the airport through its code, name, terminal and
 * airportAddressPoi, and the flight through flightRegId, flightNumber and flightLandTime, plus
 * details of the pickup sign.
 */
package evdaren.xiangbaoche.com.data.hostbean;

import java.io.Serializable;

public class PickupOrderCreation implements Serializable {

	public int continentId;
	public String continentName;
	public int countryId;
	public String countryName;
	public int cityId;
	public String cityName;
	public String carTypeName;
	public int carTypeId;
	public String carName;
	public double orderPriceC;
	public String serviceTime;
	public Poi destPoi;
	public String destAddress;
	public String destName;
	public String airportCode;
	public String airportName;
	public String airportTerminal;
	public double serviceDistance;
	public Poi airportAddressPoi;
	/**
	 * startCityId is a boxed Integer and can be null, whereas cityId is a primitive int that
	 * defaults to 0.
	 */
	public Integer startCityId;
	public String startCityName;
	public String airportAddress;
	public String airportAddressDetails;
	public String flightRegId;
	public String flightNumber;
	public String flightLandTime;
	public String pickUpSignName;
	public boolean pickupSign;
	public boolean orderForSomeoneElse;
	public String passengerName;
	public String passengerAreaCode;
	public String passengerMobile;
	public int contactAreaCode;
	public String contactName;
	public String contactMobile;
	public String urgentContactName;
	public String urgentContactAreaCode;
	public String urgentContactMobile;
	public String wechatAccount;
	public String userRemark;
	public String couponId;
	public String accountCouponId;
	public int adultNum;
	public int childNum;
	public int luggageNum;
	public String childSeatsFee;
	public String carDescription;
	public double pricePayActual;
	public String priceSnapshotId;
	public String priceSnapshotSign;
}
