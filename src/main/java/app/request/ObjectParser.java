/*
 * Turns a raw response body into an object of the Type given at construction; the url is kept only
 * for error messages. parseResponse reads the body as a JSONObject, returns null for an empty
 * object, and otherwise converts it with JsonUtils.fromJson. parseArray and parseList convert a
 * JSON array with the shared Gson instance. A failed conversion gives null instead of an
 * exception, and some paths also show a toast and log the url and body.
 */
package app.request;

import android.text.TextUtils;

import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;
import java.util.List;

import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析服务器返回的具体类型的数据
 */
public class ObjectParser extends RequestParams {
    /**
     * 用来解析的类型
     */
    private Type type;
    private String url;

    public ObjectParser(String url, Type t) {
        this.type = t;
        this.url=url;
    }

    @Override
    public Object parseResponse(Type resultType, Class<?> resultClass, String result)
            throws Throwable {
        Object resultObj;
        // The JSONObject constructor throws if the body is not a JSON object, for example a
        // top-level array; that exception reaches the caller instead of a null result.
        JSONObject jsonObject = new JSONObject(result);
        if (!TextUtils.isEmpty(jsonObject.toString()) && !("{}".equals(jsonObject.toString()))) {
            if (type == null) {
                // A missing Type is reported only when the body has content; an empty {} body
                // returns null even with no Type.
                throw new IllegalArgumentException("param Type cannot null");
            }
            if(((Object) jsonObject) instanceof JSONArray){
                JSONArray jsonArray  =new JSONArray(jsonObject.toString());
                resultObj =parseList(jsonArray);

            }else {
                if (AppConfig.debugMode) {
                    try {
                        // In debug mode a failed conversion is shown to the developer and logged
                        // before null is returned.
                        resultObj = JsonUtils.fromJson(jsonObject.toString(), type);
                    } catch (Exception valueError) {
                        if (((Object) jsonObject) instanceof String) {
                            resultObj = jsonObject;
                        } else {
                            ToastUtils.show("解析错误" + " url: " + url);
                            MLog.error("解析错误" + " url: " + url);
                            MLog.error(result);
                            valueError.printStackTrace();

                            resultObj = null;
                        }
                    }
                } else {
                    try {
                        // Outside debug mode the failure is swallowed silently and null is
                        // returned.
                        resultObj = JsonUtils.fromJson(jsonObject.toString(), type);
                    } catch (Exception e) {
                        resultObj = null;
                    }
                }
            }
        } else {
            resultObj = null;
        }



        return resultObj;
    }

    @Override
    public void onStart(UriRequest callback)
            throws Throwable {
    }

    @Override
    public Object parseObject(JSONObject result) throws Throwable {
        // Always null; object bodies are handled only in parseResponse.
        return null;
    }

    @Override
    public Object parseArray(JSONArray array) throws Throwable {
        return parseList(array);
    }

    /**
     * 返回集合数据
     */
    public List<Object> parseList(JSONArray jsonArray) throws Throwable {
        List<Object> types = null;

        try {

            // The stored Type is passed as is, so for a list it must be a collection type such as
            // a TypeToken of ArrayList. On failure the toast and log happen in every mode and null
            // is returned.
            types=JsonUtils.INSTANCE.getGson().fromJson(jsonArray.toString(),type);

        } catch (Exception e) {
            ToastUtils.show("解析错误" + " url: " + url);
            MLog.error("解析错误" + " url: " + url);
            MLog.error(jsonArray.toString());
            e.printStackTrace();
        }

        return types;
    }
}
