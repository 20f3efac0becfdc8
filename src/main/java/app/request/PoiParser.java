/*
 * Copies name, lat, lng and formattedAddress from one place object into a new PoiBean. optString
 * turns missing keys into empty strings.
 */
package app.request;

import evdaren.xiangbaoche.com.data.bean.PoiBean;

import org.json.JSONObject;

/**
 * 解析单个地点数据
 */
public class PoiParser {

    public PoiBean parsePoi(JSONObject childVal) throws Exception {

        PoiBean poiBean = new PoiBean();

        poiBean.placeName=childVal.optString("name");
        poiBean.placeLat=childVal.optString("lat");
        poiBean.placeLng=childVal.optString("lng");
        poiBean.placeAddress=childVal.optString("formattedAddress");

        return poiBean;
    }

}
