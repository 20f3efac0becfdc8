/*
 * Stand-in for bailingquic (native QUIC, not available): the connection's events.
 */
package bailingquic;

public interface QuicCallback {

    void onConnected(QuicSession session);

    void onDataReceived(QuicSession session, byte[] data);

    void onDisconnected(QuicSession session);
}
