package socket;

import transaction.TransactionManager;

/**
 * A signalling connection as app.client.BinClient drives it.
 */
public interface Socket extends SocketClient {

    boolean isConnecting();

    boolean isConnected();

    TransactionManager getTransactionManager();

    void connect(String host, int port, int timeoutMillis);

    /**
     * Marks the connection stopped, before a disconnect that does not wait for leaving.
     */
    void abort();

    void disconnect();
}
