/*
 * Sends channel-management requests (role change, speaking application, manage action, answer to a
 * host action) as method-17 requests over the primary BinClient, and turns their outcomes and
 * server-pushed events into ChannelEventListener calls. onResponse and onFailure switch on
 * getFirstIntField of the transaction, matched against the same EVENT_ constants that the request
 * methods pass to createRequest. Request headers 22, 2, 10 and 19 are read back from the stored
 * request to fill the callback arguments. onEvent handles unsolicited messages whose event code
 * the caller has already decoded. When the TCP link is down, a request is only logged and never
 * sent, so no callback follows it.
 */
package app.broker;

import app.client.BinClient;
import util.Logger;
import app.session.SessionManager;
import com.bailingcloud.bailingvideo.BlinkEngine;
import com.bailingcloud.bailingvideo.ResultCode;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinBody;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode;
import com.bailingcloud.bailingvideo.engine.signal.ChannelEventListener;
import transaction.Transaction;

public class ChannelManageBroker extends BaseBroker {

	// 角色变更请求
	public final static int EVENT_ROLE_CHANGE = 1;
	// 申请发言
	public final static int EVENT_APPLY = 2;
	// 取消发言,强制下麦
	public final static int EVENT_MANAGE_ACTION = 3;
	// 对主持人的处理给出回应
	public final static int EVENT_CHANNEL_ANSWER = 4;
	private String TAG = "ChannelManageBroker";
	/**
	 * Set once in the constructor and dereferenced without a check in every handler, so it must be
	 * non-null.
	 */
	private ChannelEventListener channelListener;

	public ChannelManageBroker(ChannelEventListener channelListener) {
		this.channelListener = channelListener;
	}

	/**
	 * Reports a failed request to the listener. failedType 3 always maps to error code 2. Any
	 * other failure converts the raw response code through ResultCode.fromResponseCode, and that
	 * raw code is -1 when there is no transaction or response.
	 */
	@Override
	public void onFailure(byte failedType, Transaction transaction) {
		long index = -1;
		int event = getFirstIntField(transaction);
		byte respCode = -1;
		if (transaction == null || transaction.getResponse() == null) {
			respCode = -1;
		} else {
			respCode = transaction.getResponse().getResponseCode();
		}
		// Header 22 holds the status value that the request methods wrote with putLong. It comes
		// back as index, or -1 when it is absent.
		if (transaction == null || transaction.getRequest().getHeader((byte) 22) == null) {
			index = -1;
		} else {
			index = transaction.getRequest().getHeader((byte) 22).getLong();
		}
		 
		int errorCode;
		if (failedType == 3){
			errorCode = 2;
		}else {
			errorCode = ResultCode.fromResponseCode(respCode);
		}
		switch (event) {
		case EVENT_ROLE_CHANGE:
			Logger.error(TAG, "ChannelManageBroker onRespNotOk: EVENT_RoleChange     " + "\nfailedType:  " + failedType + " responseCode: "
					+ BinResponseCode.getDescription(respCode) + "  index:" + index);
			channelListener.onRoleChangeResult(index, errorCode);
			break;
		case EVENT_APPLY:
			Logger.error(TAG, "ChannelManageBroker onRespNotOk:  EVENT_Apply     " + "\nfailedType:   " + failedType + " responseCode: "
					+ BinResponseCode.getDescription(respCode) + "  index:" + index);
			// A failed apply whose header 22 equals the GetInviteUrl action value is reported as
			// an invite-URL failure with an empty URL, not as an apply result.
			if (index == BlinkEngine.BlinkActionType.GetInviteUrl.getValue()) {
				channelListener.onInviteUrlResult(errorCode, "");
			} else {
				channelListener.onApplyResult(index, errorCode);
			}
			break;
		case EVENT_MANAGE_ACTION:
			Logger.error(TAG, "ChannelManageBrokerr onRespNotOk:  EVENT_ManageAction  " + "\n failedType: " + failedType + " responseCode: "
					+ BinResponseCode.getDescription(respCode) + "  index:" + index);
			String to = "";
			// The target user id (header 2) and action type (header 10) are recovered from the
			// original request, defaulting to "" and -1 when the request carried none.
			if (transaction == null || transaction.getRequest().getHeader((byte) 2) == null) {
				to = "";
			} else {
				to = transaction.getRequest().getHeader((byte) 2).getString();
			}
			long type = -1;
			if (transaction == null || transaction.getRequest().getHeader((byte) 10) == null) {
				type = -1;
			} else {
				type = transaction.getRequest().getHeader((byte) 10).getLong();
			}
			channelListener.onManageActionResult(index, to, type, errorCode);
			break;
		// Answer failures are only logged; the listener gets no callback for them.
		case EVENT_CHANNEL_ANSWER:
			Logger.error(TAG, "ChannelManageBrokerr onRespNotOk:  EVENT_ChannelAnswer  " + "\n failedType: " + failedType + " responseCode: "
					+ BinResponseCode.getDescription(respCode) + "  index:" + index);
			break;
		default:
			break;
		}
	}

	/**
	 * The success path mirrors onFailure with error code 0, reading header 22 from the stored
	 * request as index.
	 */
	@Override
	public void onResponse(Transaction transaction, BinResponse message) {
		long index = -1;
		int event = getFirstIntField(transaction);
		if (transaction == null || transaction.getRequest().getHeader((byte) 22) == null) {
			index = -1;
		} else {
			index = transaction.getRequest().getHeader((byte) 22).getLong();
		}
		switch (event) {
		case EVENT_ROLE_CHANGE:
			Logger.debug(TAG, "EVENT_RoleChange successfully index=" + index);
			channelListener.onRoleChangeResult(index, 0);
			break;
		case EVENT_APPLY:
			Logger.debug(TAG, "EVENT_Apply successfully index=" + index);
			BinBody _a = message.getBody();
			// For an apply, a response body is taken as the invite URL and reported through
			// onInviteUrlResult. A body-less response means an ordinary apply and goes to
			// onApplyResult.
			if (_a != null) {
				String uid = _a.getString();
				Logger.debug(TAG, "inviteUrl = " + uid);
				channelListener.onInviteUrlResult(0, uid);
			} else {
				channelListener.onApplyResult(index, 0);
			}
			break;
		case EVENT_MANAGE_ACTION:
			Logger.debug(TAG, "EVENT_ManageAction successfully index=" + index);
			String to = "";
			if (transaction == null || transaction.getRequest().getHeader((byte) 2) == null) {
				to = "";
			} else {
				to = transaction.getRequest().getHeader((byte) 2).getString();
			}
			long type = -1;
			if (transaction == null || transaction.getRequest().getHeader((byte) 10) == null) {
				type = -1;
			} else {
				type = transaction.getRequest().getHeader((byte) 10).getLong();
			}
			channelListener.onManageActionResult(index, to, type, 0);
			break;
		case EVENT_CHANNEL_ANSWER:
			Logger.debug(TAG, "EVENT_ChannelAnswer successfully index=" + index);
			long status = -1;
			// Header 19 is the channel status that requestChannelAnswer always sends.
			if (transaction == null || transaction.getRequest().getHeader((byte) 19) == null) {
				status = -1;
			} else {
				status = transaction.getRequest().getHeader((byte) 19).getLong();
			}
			// 代表同意降级，需要重新协商sdp
			if (index == BlinkEngine.BlinkAnswerType.DegradeToObserver.getValue() && status == BlinkEngine.BlinkActionType.Accept.getValue()) {

				// Only an accepted degrade to observer flags renegotiation. If no connection
				// manager exists yet, the flag is not set anywhere.
				if (SessionManager.getInstance().getConnectionManager() != null) {
					SessionManager.getInstance().getConnectionManager().setRenegotiate(true);
					Logger.debug(TAG, "同意降级，开始重新协商SDP");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Headers 22 and 10 default to 0 and -1. Header 1 is read without a null check for every
	 * event, as are header 2 for role change and manage action and header 19 for an answer, so a
	 * pushed message of those types must carry them.
	 */
	public void onEvent(BinMessage event, long type) {
		String id = "";
		long index = 0;
		long msg_type = -1;
		if (event.getHeader((byte) 22) != null) {
			index = event.getHeader((byte) 22).getLong();
		}
		if (event.getHeader((byte) 10) != null) {
			msg_type = event.getHeader((byte) 10).getLong();
		}
		if (type == ChannelManageBroker.EVENT_ROLE_CHANGE) {
			id = event.getHeader((byte) 1).getString();
			String managedUid = event.getHeader((byte) 2).getString();
			Logger.debug(TAG, "EVENT_RoleChange from user: " + id + "  index= " + index + " managedUid=" + managedUid);
			channelListener.onRoleChange(id, managedUid, index);
		} else if (type == ChannelManageBroker.EVENT_APPLY) {
			id = event.getHeader((byte) 1).getString();
			Logger.debug(TAG, "EVENT_Apply from user: " + id + "  index=" + index);
			channelListener.onApply(id, index);
		} else if (type == ChannelManageBroker.EVENT_MANAGE_ACTION) {
			id = event.getHeader((byte) 1).getString();
			String managedUid = event.getHeader((byte) 2).getString();
			Logger.debug(TAG, "EVENT_ManageAction from user: " + id + "  index=" + index + " type=" + msg_type + " to=" + managedUid);
			channelListener.onManageAction(id, managedUid, index, msg_type);
		} else if (type == ChannelManageBroker.EVENT_CHANNEL_ANSWER) {
			id = event.getHeader((byte) 1).getString();
			String managedUid = "";
			// Header -5 is optional; it reaches the listener in the managedUid slot, or as "" when
			// absent.
			if (event.getHeader((byte) -5) != null) {
				managedUid = event.getHeader((byte) -5).getString();
			}
			long status = event.getHeader((byte) 19).getLong();
			Logger.debug(TAG, "EVENT_ChannelAnswer from user: " + id + "  index=" + index + " type=" + msg_type + " status=" + status + " serverData=" + managedUid);
			channelListener.onChannelAnswer(id, managedUid, index, msg_type, status);
		}
	}

	/**
	 * Sends id in header 18 and status in header 22. The reply arrives in onResponse or onFailure
	 * under EVENT_APPLY, with status returned as index.
	 */
	public void requestApply(String id, int status) {
		BinRequest request = createRequest((byte) 17, ChannelManageBroker.EVENT_APPLY);
		putString(request, (byte) 18, id);
		putLong(request, (byte) 22, status);
		Logger.debug(TAG, "request ==" + request.toString());
		if (BinClient.getInstance().isTcpConnected()) {
			Transaction t = BinClient.getInstance().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.error(TAG, "broker init error client == null. sendRequest: EVENT_Apply");
		}
	}

	/**
	 * managedUid goes in header 2, which the handlers do not read for role changes; only header 22
	 * returns, as index.
	 */
	public void requestRoleChange(String id, String managedUid, int status) {
		BinRequest request = createRequest((byte) 17, ChannelManageBroker.EVENT_ROLE_CHANGE);
		putString(request, (byte) 18, id);
		putString(request, (byte) 2, managedUid);
		putLong(request, (byte) 22, status);
		Logger.debug(TAG, "request ==" + request.toString());
		if (BinClient.getInstance().isTcpConnected()) {
			Transaction t = BinClient.getInstance().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.error(TAG, "broker init error client == null. sendRequest: EVENT_RoleChange");
		}
	}

	/**
	 * status goes in header 22 and type in header 10, which the result callbacks read back as
	 * index and type along with managedUid from header 2.
	 */
	public void requestManageAction(String id, String managedUid, int status, int type) {
		BinRequest request = createRequest((byte) 17, ChannelManageBroker.EVENT_MANAGE_ACTION);
		putString(request, (byte) 18, id);
		putString(request, (byte) 2, managedUid);
		putLong(request, (byte) 22, status);
		putLong(request, (byte) 10, type);
		Logger.debug(TAG, "request ==" + request.toString());
		if (BinClient.getInstance().isTcpConnected()) {
			Transaction t = BinClient.getInstance().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.error(TAG, "broker init error client == null. sendRequest: EVENT_ManageAction");
		}
	}

	public void requestChannelAnswer(String id, String managedUid, int status, int type, int channelStatus) {
		BinRequest request = createRequest((byte) 17, ChannelManageBroker.EVENT_CHANNEL_ANSWER);
		putString(request, (byte) 18, id);
		putString(request, (byte) 2, managedUid);
		putLong(request, (byte) 22, status);
		// 只有这两种应答类型携带操作类型
		if (status == 3 || status == 5) {
			putLong(request, (byte) 10, type);
		}
		// onResponse compares this value with the Accept action value to decide on SDP
		// renegotiation.
		putLong(request, (byte) 19, channelStatus);
		Logger.debug(TAG, "request ==" + request.toString());
		if (BinClient.getInstance().isTcpConnected()) {
			Transaction t = BinClient.getInstance().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.error(TAG, "broker init error client == null. sendRequest: EVENT_ManageAction");
		}
	}
}
