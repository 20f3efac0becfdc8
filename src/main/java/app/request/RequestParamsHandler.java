package app.request;

import android.content.Context;
import android.text.TextUtils;

import api.request.HomeRequest;
import api.request.MessageListRequest;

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
public class RequestParamsHandler implements ParamsBuilder {
    /**
     * Overwritten by every buildUri call that receives a BaseDataRequest.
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
        // A null or empty host falls back to AppConfig.apiHost.
        return TextUtils.isEmpty(host) ? AppConfig.apiHost : host;
    }


    /**
     * 配置Body, 此处为Xutils的吊用
     */

    private void configureBody(RequestParams params) {

        // MessageListRequest and HomeRequest send a form body; every other request that reaches here
        // sends JSON.
        if (
                params instanceof MessageListRequest
                        || params instanceof HomeRequest) {
            params.setAsJsonContent(false);
        } else {
            params.setAsJsonContent(true);
        }


    }

    /**
     * Returns only the path with no host prefix; a non-empty getUrl() replaces the annotation
     * path. The JSON content type is set on every request.
     */
    @Override
    public String buildUri(RequestParams params, final HttpRequest httpRequest) {
        params.addHeader("Content-Type", "application/json;charset=UTF-8");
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

                // Runs only for non-GET requests that have a non-null params map.
                configureBody(params);

                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    if (entry.getValue() != null) {
                        // A File value also makes the request multipart before the file is
                        // added.
                        if (entry.getValue() instanceof File) {
                            params.setMultipart(true);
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
            params.setBodyContent(baseRequest.jsonBody);
        }
    }

    @Override
    public void buildSign(RequestParams params, String[] cacheKeys) {

    }

}
