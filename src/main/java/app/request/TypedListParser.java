/*
 * Parses list responses whose element type comes from an integer typeCode, not from the Type
 * argument. For code 200, parseResponse takes the data array and converts it in parseTypedList.
 * For any other code it tries to convert the whole object against the given Type with
 * JsonUtils.fromJson. parseTypedList maps typeCode 1 to 7 to the Type of an ArrayList of one bean
 * class and deserializes with the shared Gson instance. Failed conversions give null, with a toast
 * and log when the list parse fails or in debug mode.
 */
package app.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.data.bean.AriportsObject;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;
import evdaren.xiangbaoche.com.data.bean.DiscontPopupTextBean;
import evdaren.xiangbaoche.com.data.bean.DiscontWebInfoBean;
import evdaren.xiangbaoche.com.data.bean.SimFlowBean;
import evdaren.xiangbaoche.com.data.bean.SimFlowListBean;
import evdaren.xiangbaoche.com.data.bean.YLBankAccount;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析服务器返回的具体类型的列表
 */
public class TypedListParser extends RequestParams {
    /**
     * 用来解析的类型
     */
    private Type type;
    private String url;
    /**
     * Chooses the list element type in parseTypedList; any value outside 1 to 7 leaves the target
     * type null.
     */
    private int typeCode;
    public TypedListParser(String url, Type t, int typeCode) {
        this.type = t;
        this.url=url;
        this.typeCode=typeCode;
    }

    @Override
    public Object parseResponse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        Object resultObj=null;
        JSONObject jsonObject = new JSONObject(result);
        // getInt throws if code is absent. For code 200, getJSONArray throws if data is missing or
        // is not an array.
        int code = jsonObject.getInt("code");
        if(code ==200) {
            JSONArray data = jsonObject.getJSONArray("data");
            resultObj=   parseTypedList(data);
        }else{

            new Exception("请求失败");

            if (!TextUtils.isEmpty(jsonObject.toString()) && !("{}".equals(jsonObject.toString()))) {
                // The Type is required only on this non-200 path, which converts the response body
                // itself rather than a list.
                if (type == null) {
                    throw new IllegalArgumentException("param Type cannot null");
                }
                if(((Object) jsonObject) instanceof JSONArray){
                    JSONArray jsonArray  =new JSONArray(jsonObject.toString());
                    resultObj =parseTypedList(jsonArray);

                }else {
                    // In debug mode a conversion failure shows a toast and logs the url and body;
                    // resultObj stays null.
                    if (AppConfig.debugMode) {
                        try {
                            resultObj = JsonUtils.fromJson(jsonObject.toString(), type);
                        } catch (Exception valueError) {
                            ToastUtils.show("解析错误" + " url: " + url);
                            MLog.error("解析错误" + " url: " + url);
                            MLog.error(result);
                            valueError.printStackTrace();
                        }
                    } else {
                        // Outside debug mode the failure is swallowed silently, and null is
                        // returned.
                        try {
                            resultObj = JsonUtils.fromJson(jsonObject.toString(), type);
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }


        return resultObj;
    }

    @Override
    public void onStart(UriRequest callback)
            throws Throwable {
    }

    @Override
    public Object parseObject(JSONObject result) throws Throwable {
        // Always null; object bodies are handled in parseResponse.
        return null;
    }

    @Override
    public Object parseArray(JSONArray array) throws Throwable {
        // Arrays passed in by the framework use the same typeCode mapping; the constructor's Type
        // plays no part here.
        return parseTypedList(array);
    }

    /**
     * 返回集合数据
     */
    public List<Object> parseTypedList(JSONArray jsonArray) throws Throwable {
        List<Object> types = null;

        Type cls = null;

        // Example: typeCode 3 yields the Type of ArrayList<SimFlowBean>, so each array element is
        // read as a SimFlowBean.
        switch (typeCode) {
            case 1:
                cls = new TypeToken<ArrayList<AriportsObject>>() {
                }.getType();
                break;
            case 2:
                cls = new TypeToken<ArrayList<DestinationItemBase>>() {
                }.getType();
                break;
            case 3:
                cls = new TypeToken<ArrayList<SimFlowBean>>() {
                }.getType();
                break;
            case 4:

                cls = new TypeToken<ArrayList<SimFlowListBean>>() {
                }.getType();
                break;
            case 5:

                cls = new TypeToken<ArrayList<YLBankAccount>>() {
                }.getType();
                break;
            case 6:

                cls = new TypeToken<ArrayList<DiscontPopupTextBean>>() {
                }.getType();
                break;
            case 7:

                cls = new TypeToken<ArrayList<DiscontWebInfoBean>>() {
                }.getType();
                break;
            // An unknown code leaves cls null, and that null is passed to Gson unchanged.
            default:
                cls=null;
                break;


        }
        try {

            // On failure types stays null after the toast and log, so callers must handle a null
            // list.
            types=JsonUtils.INSTANCE.getGson().fromJson(jsonArray.toString(),cls);

        } catch (Exception e) {
            ToastUtils.show("解析错误" + " url: " + url);
            MLog.error("解析错误" + " url: " + url);
            MLog.error(jsonArray.toString());
            e.printStackTrace();
        }

        return types;
    }
}
