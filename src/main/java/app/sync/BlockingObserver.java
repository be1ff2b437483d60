/*
 * Keeps the latest onNext value; onError clears it, stores the exception and counts down.
 */
package app.sync;

public final class BlockingObserver<T> extends CountDownObserver<T> {

    @Override
    public void onError(Throwable exception) {
        result = null;
        this.exception = exception;
        countDown();
    }

    @Override
    public void onNext(T value) {
        result = value;
    }
}
