/*
 * Package-private fields for an airport pickup: airport, terminal, destination, flight, landing
 * and service times, and the sign option. With no accessors, only same-package code or reflection
 * can read or set them.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.Date;

import evdaren.xiangbaoche.com.data.hostbean.Poi;

public class PickUpOrderDetail implements Serializable {

  // 机场
  String pickupAirportCode;
  String pickupAirportName;
  String pickupAirportAddress;
  String pickupAirportAddressDetails;
  Date pickupAirportPoi;
  String pickupAirportTerminal;
  // 目的地
  String destinationAddress;
  String destinationName;
  Poi destinationPoi;
  String flightNo;
  Date pickupFlightLandTime;
  Integer pickupSign;

  String pickupSignName;
  //接送机时间
  Date pickupServiceTime;


  String pickupFlightRegId;

}
