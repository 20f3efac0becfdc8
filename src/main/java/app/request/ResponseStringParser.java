/*
 * Checks the response's code field and returns its data field as a string. Any code other than 200
 * is thrown as a ConnectTimeoutException, so callers treat it as a failed request.
 */
package app.request;

import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 解析服务器返回的data字段字符串
 */
public class ResponseStringParser extends RequestParams {
    private String tag;
    public ResponseStringParser(String tag) {
        this.tag = tag;
    }

    @Override
    public void onStart(UriRequest callback) throws Throwable {

    }

    @Override
    public Object parseResponse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        JSONObject jsonObject = new JSONObject(result);
        // getInt throws when code is missing; with code 200 but no data, getString throws, so only
        // a complete envelope yields a value.
        int code = jsonObject.getInt("code");
        if (code != 200) {
            throw new ConnectTimeoutException("this is Not 200 Exception");
        } else
            return jsonObject.getString("data").toString();
    }

    @Override
    public Object parseObject(JSONObject result) throws Throwable {
        // Always null; only parseResponse produces results.
        return null;
    }


}
