/*
 * Fetches the saved bank accounts for one card group by sending the caller's int as bankCardGroup,
 * and reads the reply as a list of YLBankAccount.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.YLBankAccount;

import org.xutils.http.annotation.HttpRequest;

import app.request.JsonLoggedRequest;
import app.request.TypedListParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 获取银联银行列表
 *
 */
@HttpRequest(path = "/transaction/bankacc/v1.0/c/accounts",
             builder = JsonLoggedRequest.class)
public class BankAccountsRequest extends BaseDataRequest<ArrayList<YLBankAccount>> {
    public BankAccountsRequest(Context context, int type) {
        super(context);
        params = new HashMap<>();
        // type is passed through unchecked, so any int, zero or negative included, is sent.
        params.put("bankCardGroup",type);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        // This parser gets 5 as its third argument, where AirportsRequest passes 1.
        return new TypedListParser("/transaction/bankacc/v1.0/c/accounts", YLBankAccount.class,5);
    }
}
