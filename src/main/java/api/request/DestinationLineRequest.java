/*
 * Loads the discover-line list with no parameters. The constructor only calls super, and
 * TypedListParser is given DestinationItemBase as the element class, matching the ArrayList type
 * argument.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;

import app.request.AuthRequest;
import app.request.TypedListParser;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/basicdata/v1.0/p/capp/discover/line?", builder = AuthRequest.class)
public class DestinationLineRequest extends BaseDataRequest<ArrayList<DestinationItemBase>> {
    public DestinationLineRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        // The path repeats the annotation's, including the trailing question mark.
        return new TypedListParser("/basicdata/v1.0/p/capp/discover/line?", DestinationItemBase.class,
                2);
    }

}
