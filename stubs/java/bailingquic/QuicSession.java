/*
 * Stand-in for bailingquic, the Blink SDK's native QUIC binding, which cannot be had here: a
 * session's id.
 */
package bailingquic;

public interface QuicSession {

    String getId();
}
