package app.request;

import android.content.Context;
import android.text.TextUtils;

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
public class UrlParamsHandler implements ParamsHandler {

    /**
     * Set by buildUrl from the last BaseDataRequest it received.
     */
    private Context context;
    public static String accessKeyName = "ak"; //accessKey的key
    public static String userTokenName = "ut"; //用户token的key

    /**
     * 解析Host
     *
     * @param host 为空时返回默认Host
     */
    private String resolveHost(final String host) {
        // A null or empty host falls back to AppConfig.pushToken.
        return TextUtils.isEmpty(host) ? AppConfig.pushToken : host;
    }


    @Override
    public String buildUrl(e_2 params, final HttpRequest httpRequest) {
        // The host is prefixed, unlike RequestParamsHandler. An empty annotation host with path
        // "/a" gives AppConfig.pushToken + "/a"; a non-empty getUrl() replaces "/a".
        String host = resolveHost(httpRequest.host());
        String url=httpRequest.path();
        if (params instanceof BaseDataRequest) {
            BaseDataRequest bdr = (BaseDataRequest)params;
            context = bdr.getContext();
            if(!TextUtils.isEmpty(bdr.getUrl()))
                url=bdr.getUrl();
        }
        return host+url;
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
                // There is no configureBody step here; b(true) is called only when a File value is
                // present.
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    if (entry.getValue() != null) {
                        if (entry.getValue() instanceof File) {
                            ((a_2)baseRequest).b(true);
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
            ((a_2)baseRequest).b(baseRequest.url);
        }
    }

    @Override
    public void clearCache(e_2 params, String[] cacheKeys) {

    }
}
