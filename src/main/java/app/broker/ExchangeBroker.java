/*
 * Relays offer, answer and candidate strings to another peer through the server as method-2
 * requests. Each send puts the message type in header 10, the channel id in header 18, and the
 * sender and receiver ids in headers 1 and 2, with the string itself as the body. Replies are
 * classified with getSecondIntField. Only a failed offer is logged, using its name from
 * EVENT_NAMES; successes are logged by numeric type.
 */
package app.broker;

import app.client.BinClient;
import util.Logger;
import socket.SocketClient;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;
import transaction.Transaction;

import java.util.HashMap;

public class ExchangeBroker extends BaseBroker {

    public static final int TYPE_OFFER = 1;
    public static final int TYPE_ANSWER = 2;
    public static final int TYPE_CANDIDATE = 3;

    /**
     * Maps type codes to names for log lines; a code with no entry logs as "null".
     */
    private static HashMap<Integer, String> EVENT_NAMES = new HashMap<Integer, String>();

    static {
        EVENT_NAMES.clear();
        EVENT_NAMES.put(TYPE_OFFER, "TYPE_OFFER");
        EVENT_NAMES.put(TYPE_ANSWER, "TYPE_ANSWER");
        EVENT_NAMES.put(TYPE_CANDIDATE, "TYPE_CANDIDATE");
    }

    private SocketClient socket;
    private String TAG = "ExchangeBroker";

    public ExchangeBroker() {
        client = BinClient.getInstance();
    }


    @Override
    public void onFailure(byte failedType, Transaction transaction) {
        int event = getSecondIntField(transaction);
        switch (event) {
            case TYPE_OFFER:
                Logger.error(TAG, "ExchangeBroker onRespNotOk : " + EVENT_NAMES.get(event) + "    failedType= " + failedType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(Transaction transaction, BinResponse message) {
        // Successful replies are only logged, with their numeric type.
        int event = this.getSecondIntField(transaction);
        Logger.info(TAG, "ExchangeBroker onResponseOk! Event: " + event);
    }

    //向对端发送Answer
    public void sendAnswer(String cid, String fromId, String toId, String answer) {
        socket = client.getSocket();
        BinRequest request = new BinRequest((byte) 2);
        putLong(request, (byte) 10, TYPE_ANSWER);
        putString(request, (byte) 18, cid);
        putString(request, (byte) 1, fromId);
        putString(request, (byte) 2, toId);
        // getBytes uses the platform default charset, so the receiving side must decode with the
        // same one.
        request.setBody(answer.getBytes());
        // With no ready socket the answer is dropped after an error log; nothing retries it.
        if (socket != null && socket.isReady()) {
            Transaction t = socket.getClient().sendRequest(request, this);
            t.dispatch();
        } else {
            Logger.error(TAG, "socket error. sendRequest: exchangAnswer");
        }
    }

    //向对端发送Offer
    public void sendOffer(String cid, String fromId, String toId, String offer) {
        socket = client.getSocket();
        BinRequest request = new BinRequest((byte) 2);
        putLong(request, (byte) 10, TYPE_OFFER);
        putString(request, (byte) 18, cid);
        putString(request, (byte) 1, fromId);
        putString(request, (byte) 2, toId);
        request.setBody(offer.getBytes());

        if (socket != null && socket.isReady()) {
            Transaction t = socket.getClient().sendRequest(request, this);
            t.dispatch();
        } else {
            Logger.error(TAG, "socket error. sendRequest:  exchangOffer");
        }
    }

    //向对端发送Candidate.
    public void sendCandidate(String cid, String fromId, String toId, String candidate) {
        socket = client.getSocket();
        BinRequest request = new BinRequest((byte) 2);
        putLong(request, (byte) 10, TYPE_CANDIDATE);
        putString(request, (byte) 18, cid);
        putString(request, (byte) 1, fromId);
        putString(request, (byte) 2, toId);
        request.setBody(candidate.getBytes());

        if (socket != null && socket.isReady()) {
            Transaction t = socket.getClient().sendRequest(request, this);
            t.dispatch();
        } else {
            Logger.error(TAG, "socket error. sendRequest: exchangCandidate");
        }
    }
}
