/*
 * Sends status, member and detail queries as method-4 requests, each addressed to the fixed
 * NOTIFY_CHANNEL_ID in header 18, over the socket of the primary client. Each request re-reads the
 * socket from the client at call time, so a socket replaced between calls is picked up. When the
 * socket is missing or not ready, the request is built but only its method is logged, and it is
 * not sent.
 */
package app.broker;

import app.client.BinClient;
import util.Logger;
import socket.SocketClient;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import transaction.Transaction;

public class ChannelNotifyBroker extends BaseBroker {

	public final static int EVENT_STATUS = 1;
	public final static int EVENT_MEMBERS = 2;
	public final static int EVENT_DETAILS = 3;
	public final static int EVENT_SIX = 6;
	public final static int EVENT_SEVEN = 7;
	public final static int EVENT_TWO_CODE = 2;
	public static final String NOTIFY_CHANNEL_ID = "0058123456";
	/**
	 * Holds the socket fetched by the most recent request; every request method overwrites it
	 * before use.
	 */
	private SocketClient socket;
	private String TAG = "ChannelNotifyBroker";

	/**
	 * The client is fixed here to the primary BinClient instance, while the socket is fetched per
	 * request.
	 */
	public ChannelNotifyBroker() {
		client = BinClient.getInstance();
	}

	public void requestStatus() {
		socket = client.getSocket();
		BinRequest request = createRequest((byte) 4, EVENT_STATUS);
		putString(request, (byte) 18, NOTIFY_CHANNEL_ID);
		// The request is built before the readiness check, so with an unready socket it is simply
		// discarded after logging.
		if (socket != null && socket.isReady()) {
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.info(TAG, "broker init error client == null. sendRequest:" + request.getMethod());
		}
	}

	@Override
	public void onFailure(byte failType, Transaction transaction) {

		int event = getFirstIntField(transaction);
		switch (event) {
		case EVENT_STATUS:
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(Transaction transaction, BinResponse message) {
		int event = getFirstIntField(transaction);
		switch (event) {
		case EVENT_STATUS:
			break;
		default:
			break;
		}
	}

	public void requestMembers() {
		socket = client.getSocket();
		BinRequest request = createRequest((byte) 4, EVENT_MEMBERS);
		putString(request, (byte) 18, NOTIFY_CHANNEL_ID);
		if (socket != null && socket.isReady()) {
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.info(TAG, "broker init error client == null. sendRequest:" + request.getMethod());
		}
	}

	public void requestDetails() {
		socket = client.getSocket();
		BinRequest request = createRequest((byte) 4, EVENT_DETAILS);
		putString(request, (byte) 18, NOTIFY_CHANNEL_ID);
		if (socket != null && socket.isReady()) {
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.info(TAG, "broker init error client == null. sendRequest:" + request.getMethod());
		}
	}
}
