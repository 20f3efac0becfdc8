/*
 * Stand-in for bailingquic's QUIC connection. The native QUIC library cannot be had here, so a
 * connect fails with an exception and nothing is ever written; the TCP transport is the one to
 * use.
 */
package bailingquic;

public class QuicConn {

    private String id;
    private QuicCallback callback;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void registerCallback(QuicCallback callback) {
        this.callback = callback;
    }

    public void connect(String hostAndPort) throws Exception {
        throw new Exception("QUIC is not available: no native bailingquic library (" + hostAndPort + ")");
    }

    public long write(byte[] data) throws Exception {
        throw new Exception("QUIC is not connected");
    }

    public void disconnect() {
    }
}
