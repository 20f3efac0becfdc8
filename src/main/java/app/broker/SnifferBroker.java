/*
 * Fetches a list of candidate servers and reports ping test results, both as method-6 requests
 * over the secondary BinClient. The list reply is parsed from JSON into CandidateInfo objects on a
 * new thread and handed to the SnifferCallback given at construction. A report carries the test id
 * in header 21, a stored uuid preference in header 20 and the caller's JSON list as the body.
 */
package app.broker;

import app.client.BinClient;
import util.Logger;
import util.Preferences;
import socket.SocketClient;
import util.JsonUtils;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import stats.CandidateInfo;
import transaction.Transaction;

import java.util.List;

public class SnifferBroker extends BaseBroker {

	public static final int PING_TEST = 1;
	/**
	 * REPORT shares the value 1 with PING_TEST, so a report's reply or failure is handled by the
	 * PING_TEST case.
	 */
	public static final int REPORT = 1;
	public static final int GET_LIST = 3;

	private SocketClient socket;
	private String TAG = "SnifferBroker";
	private SnifferCallback listener;

	public SnifferBroker(SnifferCallback listener) {
		this.listener = listener;
	}

	/**
	 * Sent on the secondary client's socket, not the primary one used by logon.
	 */
	public void requestServerList() {
		socket = BinClient.getSecondaryInstance().getSocket();
		BinRequest request = createRequest((byte) 6, GET_LIST);
		if (socket != null && socket.isReady()) {
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
			Logger.info(TAG, "SnifferBroker  GetSnifferList.....");
		} else {
			Logger.warn("broker init error client == null. sendRequest: BinRequestMethod.EWBService, EVENT_GET");
		}
	}

	@Override
	public void onFailure(byte failedType, Transaction transaction) {
		int event = getFirstIntField(transaction);
		switch (event) {
		case PING_TEST:
			System.err.println("Ping Test Sniffer request: onResponse Failed! FailType: " + failedType);
			break;
		case GET_LIST:
			System.err.println("Sniffer Get list : onResponse Failed! FailType: " + failedType);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(Transaction transaction, final BinResponse message) {
		int event = getFirstIntField(transaction);
		switch (event) {
		case PING_TEST:
			Logger.info(TAG, "SnifferBroker  report.....onResponseOK");
			break;
		case GET_LIST:
			// Parsing and the callback run on a fresh thread, so onServerList is called off the
			// thread that delivered the response, and listener must be non-null by then.
			new Thread(new Runnable() {
				public void run() {
					List<CandidateInfo> snifferList = JsonUtils.fromJson(message.getBody().getString(), CandidateInfo[].class);
					System.out.println("Sniffer Ping Test message body------"+message.getBody().getString());
					listener.onServerList(snifferList);
				}
			}).start();

			Logger.info(TAG, "SnifferBroker  getServerList.....onResponseOK");
			break;
		default:
			break;
		}
	}

	/**
	 * list is sent as raw bytes in the platform default charset. Without a ready socket the report
	 * is only logged and printed, not sent.
	 */
	public void reportPing(String list, String testID) {
		socket = BinClient.getSecondaryInstance().getSocket();
		BinRequest request = createRequest((byte) 6, REPORT);
		putString(request, (byte) 21, testID);
		putString(request, (byte) 20, Preferences.getInstance().getString("blink_uuid"));
		request.setBody(list.getBytes());
		if (socket != null && socket.isReady()) {
			Logger.info(TAG, "SnifferBroker  report.....jsonBody : " + list);
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.info(TAG, "broker init error client == null. sendRequest:" + request.getMethod());
			System.out.println("Ping Test Sniffer socket: Error !!!!!!!!!!!!!!!!");
		}
	}
}
