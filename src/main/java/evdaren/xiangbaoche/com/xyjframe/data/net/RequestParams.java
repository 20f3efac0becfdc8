package evdaren.xiangbaoche.com.xyjframe.data.net;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;

/**
 * The response parser that each request's createParser() gives: it turns the reply body into the
 * request's data. Not xUtils' RequestParams: the request itself is that.
 */
public class RequestParams {

    /**
     * Hands a JSON object body to parseObject and a JSON array body to parseArray.
     */
    public Object parseResponse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        Object json = new JSONTokener(result).nextValue();
        if (json instanceof JSONArray) {
            return parseArray((JSONArray) json);
        }
        return parseObject((JSONObject) json);
    }

    public Object parseObject(JSONObject result) throws Throwable {
        return null;
    }

    public Object parseArray(JSONArray array) throws Throwable {
        return null;
    }

    /**
     * Called before the reply is read.
     */
    public void onStart(UriRequest request) throws Throwable {
    }
}
