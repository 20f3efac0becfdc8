/*
 * Reads data.places from a response object and turns each entry into a PoiBean through PoiParser,
 * returning a list. Arrays are not handled and yield null.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析服务器返回的具体类型的列表
 */
public class PlacesListParser extends RequestParams {
    @Override
    public Object parseArray(JSONArray array) throws Exception {
        return null;
    }

    @Override
    public Object parseObject(JSONObject result) throws Throwable {

        // getJSONObject and getJSONArray throw when data or places is missing.
        JSONObject data=result.getJSONObject("data");

        JSONArray jsonArray=data.getJSONArray("places");

        List<Object> types = new ArrayList<Object>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for a non-object entry, which then makes parsePoi throw.
            JSONObject childVal = jsonArray.optJSONObject(i);
            PoiParser parser=new PoiParser();
            types.add(parser.parsePoi(childVal));
        }


        return types;
    }

}
