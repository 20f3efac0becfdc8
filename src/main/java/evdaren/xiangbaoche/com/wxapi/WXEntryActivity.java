/*
 * Receives WeChat SDK callbacks for login and share and turns them into EventBus events. onCreate
 * and onNewIntent hand the intent to an IWXAPI built with the app's WeChat id, which calls back
 * onReq, which does nothing, or onResp. onResp uses MainActivity.hasLaunched to tell a login reply
 * from a share reply, and the activity finishes after each response.
 */
package evdaren.xiangbaoche.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//注册当前微信ID.
		api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// A set flag marks a login: the response is cast to SendAuth.Resp and its code is
				// posted, and the flag is cleared first so a later share reply takes the else
				// branch.
				if(MainActivity.hasLaunched){
					SendAuth.Resp resq=(SendAuth.Resp)resp;
					MainActivity.hasLaunched =false;
					EventBus.getDefault().post(new EventAction(EventType.WECHAT_LOGIN_CODE, resq.code));
				}
				else{
					EventBus.getDefault().post(new EventAction(EventType.WECHAT_SHARE_SUCCEED, 1));
				}
				break;
			default:
				// A failed login posts WECHAT_LOGIN_OVER but leaves hasLaunched set.
				if(MainActivity.hasLaunched){
					EventBus.getDefault().post(new EventAction(EventType.WECHAT_LOGIN_OVER));
				}
				else{
					EventBus.getDefault().post(new EventAction(EventType.WECHAT_SHARE));
				}
				break;
		}
		finish();
	}

}
