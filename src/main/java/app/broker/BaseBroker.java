/*
 * Base for signalling brokers. Static helpers build BinRequest headers and bodies and read typed
 * header values back. Instance methods send requests through a BinClient and register the broker
 * as the transaction callback. The transaction layer calls onComplete, onSend or onExpire, and
 * these all funnel into the two abstract hooks, onResponse and onFailure, which subclasses
 * implement. A client must be set through a subclass constructor, setClient or init before the
 * send methods do anything.
 */
package app.broker;

import app.client.BinClient;
import transaction.Transaction;
import transaction.TransactionCallback;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinBody;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinHeader;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;

/*
 * 信令代理基类
 */
public abstract class BaseBroker implements TransactionCallback {
    /**
     * Type codes handed to onFailure. onSend passes TYPE_OK and onExpire passes TYPE_TIMEOUT
     * through that same hook, so only the type tells these cases apart.
     */
    public static final byte TYPE_FAILED = 0x01;
    public static final byte TYPE_OK = 0x02;
    public static final byte TYPE_TIMEOUT = 0x03;
    public static final byte TYPE_NOTIFY = 0x04;

    protected static final int NONE = 0;

    protected BinClient client;
    protected BrokerCallback callback;

    public BaseBroker() {
    }

    ;

    /**
     * Each request built here starts with a header keyed 13 that holds seq. ChannelBroker passes
     * its EVENT_ constants as seq.
     */
    static public BinRequest createRequest(byte code, long seq) {
        BinRequest request = new BinRequest(code);
        request.addHeader(new BinHeader((byte) 13, seq));
        return request;
    }

    static public void putLong(BinMessage request, byte key, long value) {
        request.addHeader(new BinHeader(key, value));
    }

    static public void putString(BinMessage request, byte key, String value) {
        request.addHeader(new BinHeader(key, value));
    }

    static public void putBytes(BinMessage request, byte key, byte[] value) {
        request.addHeader(new BinHeader(key, value));

    }

    static public void putMessage(BinMessage x, BinBody value) {

        x.addBody(value);
    }

    static public void setBody(BinMessage x, byte[] value) {

        x.setBody(value);
    }

    /**
     * A missing key yields null for bytes and strings and 0 for longs, so getLong cannot tell a
     * header holding 0 from an absent one.
     */
    public byte[] getBytes(BinMessage response, byte key) {
        if (response.hasHeader(key)) {
            BinHeader item = response.getHeader(key);
            return item.getBytes();
        }
        return null;
    }

    static public long getLong(BinMessage response, byte key) {
        if (response.hasHeader(key)) {
            BinHeader item = response.getHeader(key);
            return item.getLong();
        }
        return 0;
    }

    static public String getString(BinMessage response, byte key) {
        if (response.hasHeader(key)) {
            BinHeader item = response.getHeader(key);
            return item.getString();
        }
        return null;
    }

    /**
     * Returns the string of the response body, or null when there is no response or no body.
     */
    static public String getResultString(Transaction trans) {
        BinResponse response = trans.getResponse();
        if (response != null) {
            BinBody m = response.getBody();
            if (m != null) return m.getString();
        }

        return null;
    }

    /**
     * A null argument is ignored and the current client is kept, unlike init, which assigns both
     * fields exactly as given.
     */
    public void setClient(BinClient client) {
        if (client != null)
            this.client = client;

    }

    public void init(BinClient client, BrokerCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onComplete(Transaction trans) {
        BinResponse response = trans.getResponse();
        if (response.hasFlag((byte) -128)) {
            onResponse(trans, response);
        } else {
            onFailure(BaseBroker.TYPE_FAILED, trans);
        }
    }

    abstract public void onResponse(Transaction trans, BinResponse response);

    abstract public void onFailure(byte type, Transaction trans);

    @Override
    public void onSend(Transaction trans) {
        onFailure(BaseBroker.TYPE_OK, trans);
    }

    @Override
    public void onExpire(Transaction trans) {
        onFailure(BaseBroker.TYPE_TIMEOUT, trans);
    }

    protected interface BrokerCallback {
    }

    ;

    /**
     * All three send variants do nothing when no client is set. send and sendWithData register
     * this broker as callback, while sendDetached passes null, so no hook of this broker runs for
     * that transaction.
     */
    public void send(BinRequest request) {
        if (this.client != null)
            this.client.sendRequest(request, this).dispatch();
    }

    public void sendDetached(BinRequest request) {
        if (this.client != null)
            this.client.sendRequest(request, null).dispatch();
    }

    public void sendWithData(BinRequest request, Object data) {
        if (this.client != null) {
            Transaction transaction = this.client.sendRequest(request, this);
            transaction.setUserData(data);
            transaction.dispatch();
        }
    }

    /**
     * Reads the request's firstHeader as a long and narrows it to int. Returns 0 when that header
     * is absent.
     */
    public int getFirstIntField(Transaction trans) {
        BinRequest request = trans.getRequest();
        if (request.firstHeader != null) {
            return (int) request.firstHeader.getLong();
        }
        return 0;
    }

    /**
     * Same as getFirstIntField but reads secondHeader, with 0 when it is absent.
     */
    public int getSecondIntField(Transaction trans) {
        BinRequest request = trans.getRequest();
        if (request.secondHeader != null) {
            return (int) request.secondHeader.getLong();
        }
        return 0;
    }
}
