package bin.socket;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinResponse;

import socket.Socket;
import transaction.Transaction;
import transaction.TransactionManager;

/**
 * The transport the socket threads implement. The connection calls of the layers above
 * (Transaction, BinClient, the brokers) are answered here by what the threads offer.
 */
public interface BinClient extends Socket {

    TransactionManager getDispatchThread();

    void setTimeout(int timeoutMillis);

    void enqueue(Transaction transaction);

    boolean send(BinMessage message);

    void markStopped();

    boolean isStopped();

    void notifyConnected();

    void notifyError();

    void notifyClosed();

    void clearListener();

    default void sendTransaction(Transaction transaction) {
        enqueue(transaction);
    }

    default boolean sendResponse(BinResponse response) {
        return send(response);
    }

    @Override
    default TransactionManager getTransactionManager() {
        return getDispatchThread();
    }

    @Override
    default void abort() {
        markStopped();
    }

    @Override
    default boolean isReady() {
        return isConnected();
    }

    /**
     * The client that holds this connection: the primary one, or else the secondary one.
     */
    @Override
    default app.client.BinClient getClient() {
        app.client.BinClient primary = app.client.BinClient.getInstance();
        return primary.getSocket() == this ? primary : app.client.BinClient.getSecondaryInstance();
    }
}
