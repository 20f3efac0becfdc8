/*
 * Requests a bank SMS code for a payment in one of two shapes. The short constructor puts three
 * form values in params, while the long one wraps the account and order data in a
 * YLBankAccountPost sent as a JSON body. Both forms share the POST method, version 1 and the
 * RequesBeanMessage parser.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.bean.YLBankAccount;
import evdaren.xiangbaoche.com.data.bean.YLBankAccountPost;
import evdaren.xiangbaoche.com.utils.JsonUtils;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.JsonLoggedRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 发送银联短信验证码。
 *
 */
@HttpRequest(path = "/transaction/payeco/v1.0/c/accpay/smcode/send",
             builder = JsonLoggedRequest.class)
public class SmsCodeSendRequest extends BaseDataRequest<RequesBeanMessage> {

    /**
     * Short form: three entries in a fresh HashMap and no JSON body.
     */
    public SmsCodeSendRequest(Context context, String mobile, double amount, String orderId) {
        super(context);
        params = new HashMap<>();
        params.put("accountNo",orderId);
        params.put("mobile",mobile);
        // amount is a primitive double here, so it can't be null.
        params.put("amount",amount);
    }

    /**
     * Full form: sets no params and instead serializes one YLBankAccountPost to JSON into jsonBody.
     */
    public SmsCodeSendRequest(Context context, String account, String notifyUrl, String bankName,
                              String bankCode, String branchName, String branchProvince, String branchCity,
                              int accountType, String accountMobile, String accountNo,
                              String orderId, String orderDesc, double amount, String orderToCompId) {
        super(context);
        // The values are matched by position and reordered: accountType moves ahead of
        // branchProvince and branchCity, and a fixed "86" fills the slot between bankName and
        // bankCode. A change to either constructor has to keep this mapping by position.
        YLBankAccountPost post = new YLBankAccountPost(orderId,amount,orderDesc,orderToCompId,
                new YLBankAccount(account,notifyUrl,bankName,"86",bankCode,
                        branchName,accountType,branchProvince,branchCity,accountMobile,accountNo)
        );
        // The post is serialized once here, and only the resulting string is kept.
        jsonBody = JsonUtils.toJson(post);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/transaction/payeco/v1.0/c/accpay/smcode/send?",RequesBeanMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
