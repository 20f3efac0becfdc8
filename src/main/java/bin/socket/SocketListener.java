package bin.socket;

/**
 * Listener will be informed with status/disconnects/errors of the client.
 */
public interface SocketListener {
	void onClosed();
	/**
	 * Receives the byte count of one sent message.
	 */
	void onBytesSent(int i);
	void onConnected();
	/**
	 * Receives the timeout in milliseconds as passed to setTimeout.
	 */
	void onConnecting(int t);
	void onError();
}
