package evdaren.xiangbaoche.com.xyjframe.data.net;

import org.xutils.http.HttpMethod;

/**
 * What a request says of itself: its HTTP method and the optional version and type tags.
 */
public interface RequestModel {

    HttpMethod getMethod();

    default String getApiVersion() {
        return null;
    }

    default String getRequestType() {
        return null;
    }

    default String getType() {
        return null;
    }
}
