package socket;

/**
 * What the brokers need of a signalling connection: whether it can take requests, and the
 * client that sends them through it.
 */
public interface SocketClient {

    boolean isReady();

    boolean isConnected();

    app.client.BinClient getClient();
}
