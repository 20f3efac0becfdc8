/*
 * Logs the client on with a token, keeps the session alive with a periodic request, and logs it
 * off, all as method-1 requests. A successful logon sets loggedIn and starts a timer that sends a
 * keep-alive every 60 seconds after an initial 60-second delay. The timer stops on logoff, when
 * the socket is not ready at send time, or after two keep-alive failures in a row; the last case
 * also closes both BinClient instances. The optional LogonCallback hears only about logon success
 * or failure.
 */
package app.broker;

import app.client.BinClient;
import util.Logger;
import socket.SocketClient;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinBody;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import transaction.Transaction;

import java.util.Timer;
import java.util.TimerTask;

public class LogonBroker extends BaseBroker {

	public final static int EVENT_LOGON = 2;
	public final static int EVENT_KEEP_ALIVE = 4;
	public final static int EVENT_LOGOFF = 5;

	private String TAG = "LogonBroker";

	/**
	 * Used as both the first delay and the period of the keep-alive timer, in milliseconds.
	 */
	private static final long KEEP_ALIVE_INTERVAL = 60000;
	private SocketClient socket;
	/**
	 * Set on logon success and cleared on logoff or after repeated keep-alive failure; nothing in
	 * this class reads it.
	 */
	public boolean loggedIn = false;

	private LogonCallback listener = null;
	private Timer keepAliveTimer = null;

	private void startKeepAlive() {
		try {
			// An existing timer is discarded first; stopKeepAlive discards it so the next logon
			// starts a new one.
			stopKeepAlive();
			if (keepAliveTimer == null) {
				keepAliveTimer = new Timer();
			}
			// sendKeepAlive runs on the Timer's background thread, not on the thread that called
			// logon.
			keepAliveTimer.schedule(new TimerTask() {
				public void run() {
					sendKeepAlive();
				}
			}, KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancelling and then nulling lets startKeepAlive create a fresh Timer, since a cancelled
	 * Timer cannot be scheduled again.
	 */
	private void stopKeepAlive() {
		if (keepAliveTimer != null) {
			keepAliveTimer.cancel();
			keepAliveTimer = null;
		}
	}


	/**
	 * Uses the primary client's socket whichever client logon used. An unready socket stops the
	 * timer, and keep-alives do not resume until the next successful logon.
	 */
	public void sendKeepAlive() {
		socket = BinClient.getInstance().getSocket();
		if(socket != null && socket.isReady()){
			BinRequest request = createRequest((byte) 1, EVENT_KEEP_ALIVE);
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
		} else {
			stopKeepAlive();
			Logger.error(TAG, "broker init error client == null. sendRequest: keepAlive");
		}
	}

	@Override
	public void onFailure(byte failedType, Transaction transaction) {
		// Failures are acted on only when the request carries header 1.
		if (transaction.getRequest().hasHeader((byte) 1)) {
			int event = getFirstIntField(transaction);
			switch (event) {
			case EVENT_LOGON:
				Logger.error(TAG, "Logon failed!");
				if(listener != null){
					listener.onLogonFail();
				}
				break;
			case EVENT_KEEP_ALIVE:
				Logger.error(TAG, "User is offline, try to logon again");
				// The first keep-alive failure is tolerated. Example: fail, so retryCount goes 0
				// to 1; fail again, so 1 > 0, the session is dropped and both clients are closed
				// with false, and the count becomes 2. Any keep-alive reply in between resets it
				// to 0.
				if (retryCount > 0) {
					loggedIn = false;
					stopKeepAlive();
					BinClient.getInstance().close(false);
					BinClient.getSecondaryInstance().close(false);
				}
				retryCount++;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Counts keep-alive failures in a row; logon and every keep-alive reply reset it to 0.
	 */
	private int retryCount = 0;

	@Override
	public void onResponse(Transaction transaction, BinResponse message) {
		int event = getFirstIntField(transaction);
		switch (event) {
		case EVENT_LOGON:
			loggedIn = true;
			startKeepAlive();
			if(listener != null){
				listener.onLogonSucceed();
			}
			Logger.info(TAG, "logon succeed!!");
			break;
		case EVENT_KEEP_ALIVE:
			retryCount = 0;
			Logger.info(TAG, "keep alive!");
			break;
		case EVENT_LOGOFF:
			Logger.info(TAG, "logout succeed!");
			// Logoff success closes both clients with true, unlike the false used after keep-alive
			// loss.
			BinClient.getInstance().close(true);
			BinClient.getSecondaryInstance().close(true);
			break;
		default:
			break;
		}
	}

    public void logon(String logondata, BinClient binClient) {
    	logon(logondata,binClient, null);
    }
    
	/**
	 * Replaces any earlier callback and resets the failure count. The token is the body and header
	 * 21 is fixed at 1. Keep-alive starts only when the reply arrives, not here.
	 */
	public void logon(String token, BinClient binClient, LogonCallback listener) {
		this.listener = listener;
		retryCount = 0;
		Logger.info(TAG, "LogonBroker.logon");
		socket = binClient.getSocket();
		BinRequest request = createRequest((byte) 1, EVENT_LOGON);
		putLong(request, (byte) 21, 1L);
		putMessage(request, new BinBody(token));
		if (socket != null && socket.isReady()) {
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.error(TAG, "broker init error client == null. sendRequest: logon");
		}
	}

	public void logoff(BinClient binClient) {
		socket = binClient.getSocket();
		BinRequest request = createRequest((byte) 1, EVENT_LOGOFF);
		if (socket != null && socket.isReady()) {
			Transaction t = socket.getClient().sendRequest(request, this);
			t.dispatch();
		} else {
			Logger.error(TAG, "broker init error client == null. sendRequest: logoff");
		}
		// loggedIn is cleared and the timer stopped even when the logoff request could not be
		// sent.
		loggedIn = false;
		stopKeepAlive();
	}

	/**
	 * Reflects whichever socket the last request method fetched; returns false before any request.
	 */
	public boolean isConnected() {
		if(socket == null) {
			return false;
		}
		return socket.isConnected();
	}

	public interface LogonCallback {
		void onLogonSucceed();
		void onLogonFail();
	}
}
