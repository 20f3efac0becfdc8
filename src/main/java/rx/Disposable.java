package rx;

/**
 * What an Observer is handed on subscribing, to end the subscription by.
 */
public interface Disposable {
}
