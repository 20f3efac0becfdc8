package evdaren.xiangbaoche.com.xyjframe.data.net;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * 请求作为数据(Model)的抽象，表示一个请求就是一份数据。
 * 该抽象实现了{@link RequestModel}接口。
 */
public abstract class BaseDataRequest<T> extends org.xutils.http.RequestParams implements RequestModel {

    public Map<String, Object> params;
    /**
     * The JSON body of a request that sends one; sent after the parameters when not empty.
     */
    public String jsonBody;
    public String tag;
    public String name;
    private T data;
    private Context context;

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Defaults to TYPE_FIRST. setRequestType takes any int, with no check against the four
     * constants.
     */
    public int requestType = TYPE_FIRST;

    public BaseDataRequest(Context context) {
        this.context = context;
    }


    public void setData(T data) {
        this.data = data;
    }

    public abstract RequestParams createParser();

    @Override
    public HttpMethod getMethod() {
        // Subclasses override getMethod() to use a method other than GET.
        return HttpMethod.GET;//默认为GET
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Always null here, so subclasses must supply the URL themselves.
     */
    public String getUrl() {
        return null;
    }

    /**
     * 返回请求的数据对象。
     *
     * @return 请求的数据对象
     */
    public T getData() {
        return data;
    }


    //通过反射清除父类中已构建的buildUri
    public void clearBuildUri() {
        // Walks the superclasses to RequestParams and overwrites its private buildUri through reflection. A
        // missing field or denied access is only printed, never rethrown.
        try {
            Class c = getClass();
            while (c != Object.class) {
                if (c == org.xutils.http.RequestParams.class) {
                    Field f = c.getDeclaredField("buildUri");
                    f.setAccessible(true);
                    f.set(this, "");
                }
                c = c.getSuperclass();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public Map<String, List<String>> headers;


    //从请求参数中读取offset，无法解析时返回0
    public int getOffset() {
        // Only String and Integer values are read. For example, "12" gives 12, "abc" gives 0, and
        // a Long 12L gives 0. A missing or null offset also gives 0.
        int v = 0;
        if (params != null && params.containsKey("offset") && params.get("offset") != null) {
            Object o = params.get("offset");
            if (o instanceof String) {
                try {
                    v = Integer.valueOf((String) o);
                } catch (Exception e) {
                }
            } else if (o instanceof Integer) {
                return (int) o;
            }
        }
        return v;
    }
}
