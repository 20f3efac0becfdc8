/*
 * Fetches the home-page data with no parameters. params is left as BaseDataRequest sets it and the
 * HTTP method is the base default. ResultParser turns the reply's data field into a HomeBase.
 */
package api.request;

import android.content.Context;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.HomeBase;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/basicdata/v1.0/p/capp/index", builder = AuthRequest.class)
public class HomeRequest extends BaseDataRequest<HomeBase> {
    public HomeRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestType() {
        return "1";
    }


    @Override
    public RequestParams createParser() {
        return new ResultParser("/basicdata/v1.0/p/capp/index", HomeBase.class);
    }
}
