package bin.socket;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.Packet;
import transaction.Transaction;

public class HandlerPool {

	private static MessageHandlerThread[] handlers = null;

	static synchronized void clearHandlers() {
		for (MessageHandlerThread thread : handlers) {
			thread.clearQueue();
		}
	}

	/**
	 * Only the first call creates threads; later counts are ignored.
	 */
	public static void init(int count) {
		if(handlers == null) {
			handlers = new MessageHandlerThread[count];
			for (int i = 0; i < count; i++) {
				handlers[i] = new MessageHandlerThread();
				handlers[i].start();
			}
		}
		
	}
	
	/**
	 * Picks a handler by the summed header values, so packets with the same values land on the
	 * same thread and keep their order. For example, a sum of 7 with 4 handlers gives 7 % 4 = 3,
	 * so handlers[3].
	 */
	public static synchronized void dispatch(Packet message, Transaction packet) {
		DispatchTask task = new DispatchTask(message, packet);
        long id = 0;
        if (message.primaryHeader != null) {
            id += message.primaryHeader.getValue();
        }

        if (message.secondaryHeader != null) {
            id += message.secondaryHeader.getValue();
        }
		
		int index = (int) (id % handlers.length % 100000);

		handlers[index].enqueue(task);
	}

	public static void interruptAll() {
		for (MessageHandlerThread handler : handlers) {
			handler.interrupt();
		}
		
	}

}
