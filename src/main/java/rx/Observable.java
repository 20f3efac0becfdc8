/*
 * Source contract: subscribe registers an Observer accepting T or any supertype.
 */
package rx;

public interface Observable<T> {
    void subscribe(Observer<? super T> observer);
}
