/*
 * Follows one request of the Bin stack until it ends, holding the BinRequest, the response
 * received or sent for it, a timestamp used for expiry and a TransactionCallback. The callback
 * fires at most once, for whichever of send, expiry, completion or cancel comes first, because
 * each of those nulls the listener while holding a lock on the key. A manager, when present,
 * supplies the key header, the connection and the table of pending transactions; without one,
 * dispatch() only reports onSend.
 */
package transaction;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinHeader;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponseCode;

import java.util.ArrayList;

/*
 *处理接收返回和发送
 */
public class Transaction {
	/**
	 * The manager this transaction was made by; null for one made by create().
	 */
	private TransactionManager manager;
	private BinRequest request;
	private BinResponse response;
	private long timestamp;
	private Object userData;
	private TransactionCallback listener;
	private String key;
	private ArrayList<BinHeader> pendingMessages;
	private Transaction parent;
	Transaction(TransactionManager m, BinRequest r, TransactionCallback t) {
		manager = m;
		request = r;
		if (manager != null && request.keyHeader == null) {
			request.addHeader(manager.nextKey());
		}
		timestamp = System.currentTimeMillis();
		listener = t;
		// The key is read after any header is added, so it includes a manager-assigned key;
		// create() uses whatever key the request already carries.
		key = request.getKey();
		StringBuilder sb=new StringBuilder(256);
		sb.append("Method: [").append(request.getMethod()).append("]; key:[").append(key).append("]");
		System.out.println("CinStack CreateTransaction");
	}

	public static Transaction create(BinRequest r, TransactionCallback t) {
		return new Transaction(null, r, t);
	}

	public void remove() {
		if (manager == null || key == null) {
			return;
		}
		manager.removeTransaction(key, false);
	}

	public void sendCommand(byte method) {
		BinResponse response = new BinResponse(request, method);
		send(response);
	}

	public void setTimestamp(long t) {
		timestamp = t;
	}

	public void setParent(Transaction p) {
		parent = p;
	}

	public void setResponse(BinResponse r) {
		response = r;
	}

	public void setUserData(Object o) {
		userData = o;
	}
	
	public void addPendingMessages(ArrayList<BinHeader> p){
		if(pendingMessages==null){
			pendingMessages=new ArrayList<BinHeader>();
		}
		pendingMessages.addAll(p);
	}
	public BinRequest getRequest() {
		return request;
	}

	/**
	 * The response is kept even when it cannot be sent because no connected manager is available.
	 */
	public void send(BinResponse response) {
		if (response != null) {
			this.response = response;
			if (manager != null && manager.getConnection() != null && manager.getConnection().isConnected()) {
				manager.getConnection().sendResponse(this.response);
			}
		}
	}

	/**
	 * E.g. timestamp 1000, now 7001 and tm 5000 give 6001 > 5000, so the transaction is expired.
	 */
	boolean isExpired(long tm) {
		return System.currentTimeMillis() - timestamp > tm;
	}

	public BinResponse getResponse() {
		return response;
	}

	public void onResponse(BinResponse r) {
		// A timestamp of 0 marks a transaction removed as expired, so a late response is ignored.
		if (timestamp != 0) {
			response = r;
			System.out.println("CinStack ResponseReceived. TransactionKey:\r\n" + key);
			System.out.println("CinStack ResponseReceived. TransactionKey:\r\n" + response);
			// A TRYING response does not finish the transaction. It takes the response's timestamp
			// and then refreshes it, and registers the transaction again to wait for a further
			// response.
			if (response.isResponseCode(BinResponseCode.TRYING)) {
				setTimestamp(response.getTimestamp());
				refreshTimestamp();
				manager.putTransaction(key, this);
			} else {
				synchronized (key) {
					if (listener != null) {
						// Headers queued with addPendingMessages are attached before the listener
						// sees the response.
						if(pendingMessages!=null)
							response.addHeaders(pendingMessages);
						listener.onComplete(this);
						listener = null;
					}
				
				}
			}
		}
	}

	public synchronized void dispatch() {
		if (request != null) {
			
			if (manager != null && manager.getConnection() != null && manager.getConnection().isConnected()) {
				manager.getConnection().sendTransaction(this);
			} else {
				// Without a connection the request is reported through onSend, and the listener is
				// then dropped.
				synchronized (key != null ? key : this) {
					if (listener != null) {
						listener.onSend(this);
						listener = null;
					}
				}
			}
		}
	}

	public String getKey() {
		return key;
	}

	public void expire() {
		synchronized (key) {
			if (listener != null) {
				listener.onExpire(this);
				listener = null;
			}
		}
	}

	public Transaction getParent() {
		return parent;
	}

	public Object getUserData() {
		return userData;
	}

	/**
	 * Cancelling reports onSend, the same as an unconnected dispatch.
	 */
	public void cancel() {
		synchronized (key) {
			if (listener != null) {
				listener.onSend(this);
				listener = null;
			}
		}
	}

	void refreshTimestamp() {
		timestamp = System.currentTimeMillis();
	}
}
