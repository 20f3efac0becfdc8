package app.request;

import android.content.Context;
import android.text.TextUtils;

import org.xutils.http.app.ParamsBuilder;

import java.io.File;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.RequestParams;

import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

/**
 * Http请求参数预处理
 */
public class UrlParamsHandler implements ParamsBuilder {

    /**
     * Set by buildUri from the last BaseDataRequest it received.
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
        // A null or empty host falls back to AppConfig.apiHost.
        return TextUtils.isEmpty(host) ? AppConfig.apiHost : host;
    }


    @Override
    public String buildUri(RequestParams params, final HttpRequest httpRequest) {
        // The host is prefixed, unlike RequestParamsHandler. An empty annotation host with path
        // "/a" gives AppConfig.apiHost + "/a"; a non-empty getUrl() replaces "/a".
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
    public String buildCacheKey(RequestParams params, String[] cacheKeys) {
        return null;
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return null;
    }

    /**
     * Any params that is not a BaseDataRequest throws. Entries with null values are skipped; GET
     * values go to the query string, other methods to the body, File values as file parts.
     */
    @Override
    public void buildParams(RequestParams params) {
        params.clearParams();

        if (!(params instanceof BaseDataRequest)) {
            throw new RuntimeException("params must instanceof BaseRequest");
        }
        final BaseDataRequest baseRequest = (BaseDataRequest) params;
        baseRequest.getContext();
        Map<String, Object> paramsMap = baseRequest.getParams();
        baseRequest.setMethod(baseRequest.getMethod());
        //http参数
        StringBuffer urlParams = new StringBuffer();

        if (paramsMap != null) {//设置请求参数
            if (baseRequest.getMethod().equals(HttpMethod.GET)) {
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {

                    if (entry.getValue() != null) {
                        params.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
                        urlParams.append(entry.getKey()+"="+entry.getValue()+"&");
                    }
                }
            } else {//除了get请求都在请求体
                // There is no configureBody step here; the JSON flag is set only when a File value is
                // present.
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    if (entry.getValue() != null) {
                        if (entry.getValue() instanceof File) {
                            baseRequest.setAsJsonContent(true);
                            params.addBodyParameter(entry.getKey(), (File) entry.getValue());
                        } else {
                            params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                        urlParams.append(entry.getKey()+"="+entry.getValue()+"&");
                    }
                }
            }
        }

        // A non-empty jsonBody is applied last, after all parameters are filled.
        if (!TextUtils.isEmpty(baseRequest.jsonBody)) {
            baseRequest.setBodyContent(baseRequest.jsonBody);
        }
    }

    @Override
    public void buildSign(RequestParams params, String[] cacheKeys) {

    }
}
