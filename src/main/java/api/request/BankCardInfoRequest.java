/*
 * Looks up details for one bank card number by sending it as bankAccount through
 * JsonLoggedRequest, and reads the reply as a BankBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.BankBean;
import evdaren.xiangbaoche.com.data.bean.BusCircuitBean;

import org.xutils.http.annotation.HttpRequest;

import app.request.JsonLoggedRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 获取银行卡信息
 *
 */
@HttpRequest(path = "/transaction/payeco/v1.0/bankcard/info",
             builder = JsonLoggedRequest.class)
public class BankCardInfoRequest extends BaseDataRequest<BankBean> {

    /**
     * The card number is a String, so leading zeros are kept.
     */
    public BankCardInfoRequest(Context context, String cardNo) {
        super(context);
        params = new HashMap<>();
        // cardNo is stored unchanged, so any spaces or separators in it are sent as part of the
        // value.
        params.put("bankAccount",cardNo);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/transaction/payeco/v1.0/bankcard/info?", BankBean.class);
    }

}
