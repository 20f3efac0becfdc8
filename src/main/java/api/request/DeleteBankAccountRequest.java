/*
 * Deletes one saved bank account by POSTing its numeric account number through JsonLoggedRequest,
 * and ObjectParser reads the reply as a RequesBeanMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.JsonLoggedRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

@HttpRequest(path = "/transaction/bankacc/v1.0/c/account/del",
             builder = JsonLoggedRequest.class)
public class DeleteBankAccountRequest extends BaseDataRequest<RequesBeanMessage>{
    /**
     * The account number is stored under accountNo as a Long, while SmsCodeSendRequest puts a
     * String under the same key.
     */
    public DeleteBankAccountRequest(Context context, long id) {
        super(context);
        params = new HashMap<>();
        // The primitive long is boxed when it is put, so it can never be null; a value of 0 is
        // still sent without a check.
        params.put("accountNo",id);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        // This is the same RequesBeanMessage reply type that the payment requests in this package
        // use.
        return new ObjectParser("/transaction/bankacc/v1.0/c/account/del",RequesBeanMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
