/*
 * Receiver contract: a Disposable on subscription, then items, errors or completion.
 */
package rx;

public interface Observer<T> {
  void onSubscribe(Disposable d);

  void onNext(T t);

  void onError(Throwable e);

  void onComplete();
}
