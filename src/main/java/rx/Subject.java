/*
 * Joins both roles, receiving T as an Observer and emitting R as an Observable.
 */
package rx;

public interface Subject<T, R> extends Observable<R>, Observer<T> {
}
