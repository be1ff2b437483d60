/*
 * Runs a Callable once per subscriber and emits its single result through a
 * DeferredScalarDisposable, or sends the failure to the observer's onError. call lets the same
 * callable be invoked directly.
 */
package app.sync;

import java.util.concurrent.Callable;

public final class ObservableFromCallable<T> extends Observable<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public ObservableFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        DeferredScalarDisposable<T> d = new DeferredScalarDisposable<T>(observer);
        observer.onSubscribe(d);
        // A disposal during onSubscribe skips the callable altogether.
        if (d.isDisposed()) {
            return;
        }
        T value;
        try {
            // A null result turns into a NullPointerException, which follows the same onError path
            // as a thrown exception.
            value = ObjectHelper.requireNonNull(callable.call(), "Callable returned null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // After disposal the observer no longer receives events, so the error goes to the
            // global handler.
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }
        d.complete(value);
    }
}
