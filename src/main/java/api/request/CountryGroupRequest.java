/*
 * Requests the countries grouped by initial letter with no params, through AuthRequest, and reads
 * the reply as an AreaCodeListBase.
 */
package api.request;

import android.content.Context;

import evdaren.xiangbaoche.com.data.bean.AreaCodeListBase;

import org.xutils.http.annotation.HttpRequest;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 获取国家分组列表
 *
 */

@HttpRequest(path = "/basicdata/v1.0/p/countriesGroupByInitial",
             builder = AuthRequest.class)
public class CountryGroupRequest extends BaseDataRequest<AreaCodeListBase> {

    /**
     * Nothing is added to params; the path alone selects the data.
     */
    public CountryGroupRequest(Context context) {
        super(context);
    }
    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        // This path has no trailing question mark, unlike the other basicdata paths in this
        // package.
        return new ResultParser("/basicdata/v1.0/p/countriesGroupByInitial", AreaCodeListBase.class);
    }

}
