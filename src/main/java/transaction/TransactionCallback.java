/*
 * Told once per transaction, by whichever of the three events comes first.
 */
package transaction;

public interface TransactionCallback {

  void onSend(Transaction t);

  void onExpire(Transaction t);

  void onComplete(Transaction t);

}
