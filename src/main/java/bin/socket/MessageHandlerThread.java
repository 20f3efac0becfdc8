package bin.socket;

import app.client.BinClient;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Consumer thread that passes received packets to their transactions, one task at a time in queue
 * order.
 */
public class MessageHandlerThread extends Thread {

	public BlockingQueue<DispatchTask> queue;

	/**
	 * creates the message handler.
	 */
	public MessageHandlerThread() {
		super("BinSocketHandlerThread");
		queue = new LinkedBlockingQueue<DispatchTask>();
	}

	public void clearQueue() {
		queue.clear();
	}

	public void enqueue(DispatchTask task) {
		try {
			queue.put(task);
		} catch (InterruptedException ex) {
		}
	}

	/**
	 * Loops while BinClient.isRunning(). Interrupts are swallowed, so an interrupt alone never
	 * stops it. Handler exceptions are logged so one bad task does not end the thread.
	 */
	@Override
	public void run() {
		DispatchTask task;
		BinClient.installCrashHandler();
		while (BinClient.isRunning()) {
			try {
				task = queue.take();
				if (task != null&&task.packet!=null) {
					task.packet.onResponse(task.message);
				}
			} catch (InterruptedException ex) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		System.out.println("----------Task STOP!!------");

	}

}
