/*
 * Thread that keeps pending transactions keyed by their key string and expires those that get no
 * answer. run() waits on lock for timeoutMs, or until putTransaction or shutdown notifies, then
 * expires every transaction older than 5000 ms. timeoutMs is 6000 while transactions are
 * registered and 0 once the table empties. Since wait(0) sleeps until notified, the thread idles
 * when there is nothing to time out.
 */
package transaction;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequest;
import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.LongHeader;

import bin.socket.BinClient;

import util.LinkedMap;
import util.MapNode;

import java.util.concurrent.atomic.AtomicLong;

/*
 * 事务管理线程 其中有包括创建事务、保存事务和超时处理等
 */

public class TransactionManager extends Thread {

  private static final int DEFAULT_TIMEOUT = 6000;
  private LinkedMap<String, Transaction> transactions;
  private BinClient connection;
  private boolean running;
  private Object lock;
  private int timeoutMs;
  private AtomicLong keyCounter;

  public TransactionManager(BinClient con) {
    setName("BinTransactionManager");
    transactions = new LinkedMap<String, Transaction>();
    running = true;
    lock = new Object();
    timeoutMs = DEFAULT_TIMEOUT;
    connection = con;
    keyCounter = new AtomicLong();
  }

  public Transaction createTransaction(BinRequest request,
      TransactionCallback listener) {
    Transaction t = new Transaction(this, request, listener);
    // With no listener there is nobody to tell of expiry or completion, so the transaction is not
    // registered.
    if (listener != null) {
      putTransaction(request.getKey(), t);
    }
    return t;
  }

  public synchronized Transaction getTransaction(String key) {
    return transactions.get(key);
  }

  /**
   * Keys run from 0 to Integer.MAX_VALUE: once the counter passes it, the next key starts again at
   * 0.
   */
  public LongHeader nextKey() {
    if (keyCounter.longValue() > Integer.MAX_VALUE) {
      keyCounter.set(0);
    }
    return new LongHeader((byte) 4, keyCounter.getAndIncrement());
  }

  public synchronized void putTransaction(String key, Transaction t) {
    if (key != null) {
      transactions.put(key, t);
      // Restores the 6000 ms period and notifies, so a thread idling in wait(0) resumes checking.
      timeoutMs = DEFAULT_TIMEOUT;
      synchronized (lock) {
        lock.notify();
      }
    }
  }

  public synchronized void removeTransaction(String key, boolean expired) {
    MapNode<Transaction> t = transactions.remove(key);
    // Zeroing the timestamp of an expired transaction makes it ignore a late response.
    if (t != null && t.getValue() != null && expired) {
      t.getValue().setTimestamp(0);
    }
    if (transactions.size() == 0) {
      timeoutMs = 0;
    }
  }

  public void shutdown() {
    if(running){
      running = false;
      synchronized (lock) {
        lock.notify();
      }   
    }
    
  }

  public BinClient getConnection() {
    return connection;
  }
  
  public void expireAll() {
    transactions.beginIteration();
    Transaction t = null;
    while((t = transactions.next()) != null){
      t.expire();
      removeTransaction(t.getKey(), true);
    }
  }

  @Override
  public void run() {
    while (running) {
      try {
        synchronized (lock) {
          lock.wait(timeoutMs);
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      transactions.beginIteration();
      Transaction t = null;
      while ((t = transactions.next()) != null){
        // The age limit is fixed at 5000 ms, separate from the 6000 ms wake-up period.
        if (t.isExpired(5000)) {
          removeTransaction(t.getKey(), true);
          t.expire();
        }
      }
    }
    // After shutdown(), every remaining transaction is expired.
    transactions.beginIteration();
    Transaction t = null;
    while((t = transactions.next()) != null){
      removeTransaction(t.getKey(), true);
      t.expire();
    }
  }
}
