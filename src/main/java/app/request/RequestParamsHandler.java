package app.request;

import android.content.Context;
import android.text.TextUtils;

import api.request.HomeRequest;
import api.request.MessageListRequest;

import handler.ParamsHandler;

import java.io.File;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.http.HttpMethod;
import org.xutils.http.a_2;
import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.e_2;

import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

/**
 * Http请求参数预处理
 */
public class RequestParamsHandler implements ParamsHandler {
    /**
     * Overwritten by every buildUrl call that receives a BaseDataRequest.
     */
    private Context context;
    public static String accessKeyName = "ak"; //accessKey的key
    public static String userTokenName = "ut"; //用户token的key

    /**
     * 解析Host
     *
     * @param host 为空时返回默认Host
     */
    protected String resolveHost(final String host) {
        // A null or empty host falls back to AppConfig.pushToken.
        return TextUtils.isEmpty(host) ? AppConfig.pushToken : host;
    }


    /**
     * 配置Body, 此处为Xutils的吊用
     */

    private void configureBody(e_2 params) {

        // MessageListRequest and HomeRequest get b(false); every other request that reaches here
        // gets b(true).
        if (
                params instanceof MessageListRequest
                        || params instanceof HomeRequest) {
            ((a_2) params).b(false);
        } else {
            ((a_2) params).b(true);
        }


    }

    /**
     * Returns only the path with no host prefix; a non-empty getUrl() replaces the annotation
     * path. The JSON content type is set on every request.
     */
    @Override
    public String buildUrl(e_2 params, final HttpRequest httpRequest) {
        params.a("Content-Type", "application/json;charset=UTF-8");
        String url=httpRequest.path();
        if (params instanceof BaseDataRequest) {
            BaseDataRequest bdr = (BaseDataRequest)params;
            context = bdr.getContext();
            if(!TextUtils.isEmpty(bdr.getUrl()))
                url=bdr.getUrl();
        }
        return url;
    }


    @Override
    public String getCacheKey(e_2 params, String[] cacheKeys) {
        return null;
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        return null;
    }

    /**
     * Any params that is not a BaseDataRequest throws. Entries with null values are skipped; GET
     * values go through c(), other methods through d(), or a(key, file) for File values.
     */
    @Override
    public void fillParams(e_2 params) {
        params.t();
        if (!(params instanceof BaseDataRequest)) {
            throw new RuntimeException("params must instanceof BaseRequest");
        }
        final BaseDataRequest baseRequest = (BaseDataRequest) params;
        baseRequest.getContext();
        Map<String, Object> paramsMap = baseRequest.getParams();
        ((a_2)baseRequest).a(baseRequest.getMethod());
        //http参数
        StringBuffer urlParams = new StringBuffer();

        if (paramsMap != null) {//设置请求参数
            if (baseRequest.getMethod().equals(HttpMethod.GET)) {
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {

                    if (entry.getValue() != null) {
                        params.c(entry.getKey(), String.valueOf(entry.getValue()));
                        urlParams.append(entry.getKey()+"="+entry.getValue()+"&");
                    }
                }
            } else {//除了get请求都在请求体

                // Runs only for non-GET requests that have a non-null params map.
                configureBody(params);

                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    if (entry.getValue() != null) {
                        // A File value also triggers a(true) on the request before the file is
                        // added.
                        if (entry.getValue() instanceof File) {
                            ((a_2)params).a(true);
                            params.a(entry.getKey(), (File) entry.getValue());
                        } else {
                            params.d(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                        urlParams.append(entry.getKey()+"="+entry.getValue()+"&");
                    }
                }
            }
        }

        // A non-empty url is applied last, after all parameters are filled.
        if (!TextUtils.isEmpty(baseRequest.url)) {
            ((a_2)params).b(baseRequest.url);
        }
    }

    @Override
    public void clearCache(e_2 params, String[] cacheKeys) {

    }

}
