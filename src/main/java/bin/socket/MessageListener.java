package bin.socket;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinMessage;

/**
 * Listener will be informed for any received RAW packet from server.
 */
public interface MessageListener {
	/**
	 * Called on the reading thread once per parsed message, in arrival order.
	 */
	void onMessage(BinMessage data);
}
