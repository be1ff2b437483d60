/*
 * Callback ObservableCreate runs with the subscriber's emitter; it may throw.
 */
package app.sync;

public interface ObservableOnSubscribe<T> {

    void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
