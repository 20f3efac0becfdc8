/*
 * Serializable public-field holder for drop-off order data, with no logic of its own. Besides the
 * city, car, contact and count fields shared with the other order holders, it adds an airport side
 * (airportAddressPoi, code, name and address), a flight number, a check-in fee and an
 * assistCheckIn flag.
 */
package evdaren.xiangbaoche.com.data.hostbean;

import java.io.Serializable;

public class DropOffOrderCreation implements Serializable{

	public int continentId;
	public String continentName;
	public int countryId;
	public String countryName;
	public int cityId;
	public String cityName;
	public String carTypeName;
	public int carTypeId;
	public String carName;
	/**
	 * Unlike the daily and pickup holders, orderPriceC is a String here, with a second price,
	 * orderPriceG, beside it.
	 */
	public String orderPriceC;
	public String orderPriceG;
	public String serviceTime;
	public Poi serviceAddressPoi;
	public String serviceAddress;
	public String serviceAddressDetails;
	public Poi airportAddressPoi;
	public String airportCode;
	public String airportName;
	public String airportAddress;
	public String airportAddressDetails;
	public double serviceDistance;
	public String serviceStartDate;
	public String serviceEndDate;
	public int checkInFee;
	public String flightNumber;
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
	/**
	 * A boxed Boolean, so it stays null when unset, unlike the primitive flags.
	 */
	public Boolean assistCheckIn;
	public double pricePayActual;
	public String priceSnapshotId;
	public String priceSnapshotSign;
}
