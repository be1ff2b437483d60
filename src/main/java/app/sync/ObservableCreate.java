/*
 * Adapts a user callback into an Observable: each subscription creates a CreateEmitter wrapping
 * the observer, hands it to the observer first so the observer can dispose, and then runs the
 * callback with it. An exception thrown by the callback becomes an onError on that emitter. The
 * emitter stores its disposable state in itself as an AtomicReference, and once disposed it sends
 * errors to the global RxJavaPlugins handler, not to the observer.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableCreate<T> extends Observable<T> {
    public final ObservableOnSubscribe<T> source;

    public ObservableCreate(ObservableOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<T>(observer);
        observer.onSubscribe(parent);

        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // Rethrows fatal errors such as VirtualMachineError right away; only other failures
            // are delivered as onError.
            Exceptions.throwIfFatal(ex);
            parent.onError(ex);
        }
    }

    public static final class CreateEmitter<T>
            extends AtomicReference<Disposable>
            implements ObservableEmitter<T>, Disposable {
        private static final long serialVersionUID = -3434801548987643227L;

        public final Observer<? super T> observer;

        public CreateEmitter(Observer<? super T> observer) {
            this.observer = observer;
        }

        /**
         * The emitter counts as disposed once its own reference holds the disposed marker.
         */
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        /**
         * Delivers at most one error to the observer: disposing in finally means later errors take
         * the RxJavaPlugins branch. A null argument becomes a NullPointerException.
         */
        public void onError(Throwable t) {
            if (t == null) {
                t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            if (!isDisposed()) {
                try {
                    observer.onError(t);
                } finally {
                    dispose();
                }
            } else {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
