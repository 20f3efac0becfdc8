package evdaren.xiangbaoche.com.xyjframe.data.net;

import org.xutils.http.RequestParams;
import org.xutils.http.annotation.HttpRequest;

import app.request.RequestParamsHandler;

/**
 * The builders' base, named by each request's @HttpRequest: the URL is the host from buildUrl
 * plus the request's path; parameters and body are filled by RequestParamsHandler; each builder
 * adds its headers in applyHeaders.
 */
public class BaseRequestBuilder extends RequestParamsHandler {

    /**
     * @param url the annotation's host, or AppConfig.apiHost when it names none
     */
    protected String buildUrl(String url) {
        return url;
    }

    public void applyHeaders(RequestParams params) {
    }

    @Override
    public String buildUri(RequestParams params, HttpRequest httpRequest) {
        applyHeaders(params);
        return buildUrl(resolveHost(httpRequest.host())) + super.buildUri(params, httpRequest);
    }
}
