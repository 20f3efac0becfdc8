package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AppContextJsonRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

/**
 * Submits free-text feedback through the user-centre builder. The text is sent unchanged, so any
 * length or emptiness check is the caller's job. ObjectParser reads the reply into RequesMessage.
 */
@HttpRequest(path = "/ucenter/feedback/add", builder = AppContextJsonRequest.class)
public class FeedbackRequest extends BaseDataRequest<RequesMessage> {
    public FeedbackRequest(Context context, String feedback) {
        super(context);

        params = new HashMap<>();
        params.put("feedback", feedback);
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/ucenter/feedback/add", RequesMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
