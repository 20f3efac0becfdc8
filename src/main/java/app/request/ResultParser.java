/*
 * Unwraps the server's JSON envelope for the request classes. parseResponse checks the code field
 * and deserializes the data field into the Type given at construction, while parseArray
 * deserializes a whole array into that same Type. The url is kept only to label parse-error
 * messages.
 */
package app.request;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.http.request.UriRequest;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

public class ResultParser extends RequestParams {

    private String url;
    private Type type;

    public ResultParser(String url, Type type) {
        this.url = url;
        this.type = type;
    }


    @Override
    public void onStart(UriRequest httpRequest) throws Throwable {

    }

    @Override
    public Object parseResponse(Type resultType, Class<?> resultClass, String result) throws Throwable {

        JSONObject resp = new JSONObject(result);
        // getInt throws if code is missing or not numeric, so such a reply fails before the
        // switch.
        int code = resp.getInt("code");
        switch (code) {
            case 200:
                String dataString = resp.getString("data");
                // The data field is read as a string, and JsonUtils then maps it onto this.type.
                // For example, {"code":200,"data":{...}} yields a CarList when type is
                // CarList.class.
                return JsonUtils.fromJson(dataString,this.type);
            default:
                // any code other than 200 is reported as a connect timeout
                throw new ConnectTimeoutException("this is Not 200 Exception");

        }
    }

    @Override
    public Object parseArray(JSONArray array) throws Throwable {

       return parseList(array);
    }

    @Override
    public Object parseObject(JSONObject object) throws Throwable {
        return null;
    }

    public List<Object> parseList(JSONArray array) throws Throwable {

        try {

            // Gson builds whatever this.type describes. If that is not a List, the assignment
            // fails and the catch block handles it.
            List<Object> data = JsonUtils.INSTANCE.getGson().fromJson(array.toString(), type);

            return data;
        } catch (Exception e) {
            String s =  "解析错误 url: " + url;
            ToastUtils.show(s);
            MLog.log(s);
            MLog.log(array.toString());
            e.printStackTrace();
        }

        // Failures end here after a toast and log lines naming the url, so callers get null rather
        // than an exception.
        return null;
    }
}
