/*
 * Plain data holder for a daily charter order, with no behaviour of its own: callers fill the
 * public mutable fields and pass the object on whole, for example through Java serialization. The
 * fields cover location ids and names, service dates, time and address with a Poi, car type,
 * prices, people and contacts, counts, coupons, a route list and a price snapshot.
 */
package evdaren.xiangbaoche.com.data.hostbean;

import java.io.Serializable;
import java.util.ArrayList;

import evdaren.xiangbaoche.com.data.bean.BusTayRouteBean;

public class DailyOrderCreation implements Serializable{

	public int continentId;
	public String continentName;
	public int countryId;
	public String countryName;
	public int cityId;
	public String cityName;
	public String serviceStartDate;
	public String serviceEndDate;
	public String serviceTime;
	public Poi serviceAddressPoi;
	public String serviceAddress;
	public String serviceAddressDetails;
	public double serviceDistance;
	public int carTypeId;
	public String carTypeName;
	public double orderPriceC;
	public boolean orderForSomeoneElse;
	public String passengerName;
	public String passengerAreaCode;
	public String passengerMobile;
	/**
	 * contactAreaCode is an int while the passenger and urgent area codes are strings, so code
	 * that copies between them must convert.
	 */
	public int contactAreaCode;
	public String contactName;
	public String contactMobile;
	public String urgentContactName;
	public String urgentContactAreaCode;
	public String urgentContactMobile;
	public int adultNum;
	public int childNum;
	public int luggageNum;
	public String childSeatsFee;
	public String carDescription;
	public String wechatAccount;
	public String userRemark;
	public String couponId;
	public String accountCouponId;
	public ArrayList<BusTayRouteBean> orderTourVOList;
	public double pricePayActual;
	public String priceSnapshotId;
	public String priceSnapshotSign;
}
