/*
 * Reports client details (SDK version, config version, OS type and version, device model) to the
 * configuration service as a JSON body in a method-18 request, and stores the reply in
 * Preferences. The reply's header 21 is saved as the config version. The h264Profile value from an
 * optional JSON body is saved as the profile; when the body is empty the profile stored is a
 * single space.
 */
package app.broker;

import android.text.TextUtils;

import app.client.BinClient;
import util.Logger;
import util.Preferences;
import socket.SocketClient;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinBody;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import transaction.Transaction;

import org.json.JSONObject;

/**
 *
 * 配置管理服务的请求类
 *
 */
public class ConfigBroker extends BaseBroker {


	//检查客户端配置
	public static final int EVENT_CONFIG= 1;

	private SocketClient socket;
	private String TAG = "ConfigBroker";
	public ConfigBroker() {
		client = BinClient.getInstance();
	}


	/**
	 * The config version is stored before the body is parsed. A malformed body or a missing
	 * h264Profile key throws inside the try, so the version is updated while the stored profile
	 * keeps its previous value.
	 */
	@Override
	public void onResponse(Transaction transaction, BinResponse message) {
		int event = getFirstIntField(transaction);

		switch (event) {
		//客户端检查的回复事件
		case EVENT_CONFIG:
			try {
				String cv = getString(transaction.getResponse(), (byte) 21);
				Preferences.getInstance().putString("blink_config_version", cv);
				String body = "";
				String profile = " ";
				if(message.getBody()!=null){
					body =message.getBody().getString();
				}
				if(!TextUtils.isEmpty(body)){
					Logger.debug("-x--x-x--- Config Response: Version: " + cv + " body: " + body);
					JSONObject obj = new JSONObject(body);
					profile = obj.getString("h264Profile");
				}
				Preferences.getInstance().putString("blink_config_profile", profile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Failures are only logged; both stored preferences keep their earlier values.
	 */
	@Override
	public void onFailure(byte failedType, Transaction transaction) {
		Logger.debug("-x--x-x--- Config Response Not OK: failedType: " + failedType);
	}


	//请求上传数据
	public void requestClientCheck(String sdkVersion, String versionConfig, String os,String osVersion, String deviceModel){
		// Exceptions while building or sending are printed and swallowed. When the socket is
		// absent or not ready nothing is sent and nothing is logged, so onResponse never runs and
		// the preferences stay as they were.
		try {
		socket = client.getSocket();
		/**
		 * 请求CheckClinetParams
		 */
		BinRequest request = createRequest((byte) 18, EVENT_CONFIG);

		JSONObject object = new JSONObject();
		object.put("sdkVersion", sdkVersion);
		object.put("configVersion", versionConfig);
		object.put("osType", os);
		object.put("osVersion", osVersion);
		object.put("deviceModel", deviceModel);

		putMessage(request, new BinBody(object.toString()));
		Logger.debug("-x--x-x--- Config Request CheckClinetParams: " + object.toString());
		//socket就绪时才发送
		if(socket != null && socket.isReady()) {
			//获取socket客户端,调用其发送请求,同时注册回调
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
		}

		} catch (Exception ec) {
			ec.printStackTrace();
		}
	}
}
