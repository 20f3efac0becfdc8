package bin.socket;

import transaction.Transaction;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * While running, this thread removes messages from the send
 * queue and writes them to the server.
 */
public class SendThread extends Thread {

	LinkedBlockingQueue<Transaction> queue = new LinkedBlockingQueue<Transaction>();
	BinClient connection = null;
	private boolean running = true;

	/**
	 * Creates the send thread, which will ultimately send all messages through
	 * the given connection
	 */
	public SendThread(BinClient connection) {
		super("BinSocketSendThread");
		this.connection = connection;
	}

	/**
	 * The interrupt wakes a blocked take() so the loop sees running as false and exits.
	 */
	public void shutdown() {
		running = false;
		this.interrupt();
	}

	public void enqueue(Transaction packet) {
		try {
			queue.put(packet);
		} catch (InterruptedException ex) {
		}
	}

	@Override
	public void run() {
		Transaction packet;
		while (running) {
			try {
				packet = queue.take();
				// A message that could not be written cancels its transaction.
				if (!connection.send(packet.getRequest())) {
					packet.cancel();
				}
			} catch (InterruptedException ex) {
			}
		}
	}
}
