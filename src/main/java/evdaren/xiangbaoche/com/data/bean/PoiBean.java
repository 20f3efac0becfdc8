/*
 * Serializable place record. It holds placeLat/placeLng as strings alongside separate double
 * lat/lng fields, and nothing here keeps the two pairs in sync.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class PoiBean implements Serializable {

  public String location;
  public String placeAddress;
  public String placeId;
  public String placeName;
  public String placeIcon;
  public String placeLat;
  public String placeLng;
  public int mBusinessType;
  public double lat;
  public double lng;
  public String type;
  public boolean isHistory = false;

  public PoiBean() {}

}
