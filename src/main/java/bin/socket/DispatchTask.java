package bin.socket;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.Packet;
import transaction.Transaction;

/**
 * Wrapper for a received packet and the transaction that handles it.
 */
public class DispatchTask {
	/**
	 * The received packet and the transaction that handles it. Tasks with no transaction are
	 * skipped by the handler.
	 */
	Packet message;
	Transaction packet;

	/**
	 *  Creates the wrapper packet.
	 */
	public DispatchTask(Packet message, Transaction packet) {
		this.message = message;
		this.packet = packet;
	}
}
