/*
 * Turns an observable source into a blocking Iterable: each iterator subscribes to the source with
 * its events materialised into notifications and then blocks in hasNext until one is available. A
 * one-slot AtomicReference hands the newest notification from the producer thread to the consumer,
 * and a Semaphore counts whether the slot holds one. A value that arrives before the previous one
 * is taken replaces it without a second permit. Completion ends iteration, because hasNext returns
 * false for a non-value notification, and an error or an interrupt is rethrown from hasNext on
 * that call and every later call.
 */
package app.sync;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterable<T> implements Iterable<T> {
    public final ObservableSource<T> source;

    public BlockingIterable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator<T> bi = new BlockingIterator<T>();
        // Each call subscribes afresh, so every iterator starts its own run of the source.
        Observable.wrap(source).materialize().subscribe(bi);
        return bi;
    }

    public static final class BlockingIterator<T> extends DisposableObserver<Notification<T>> implements Iterator<T> {
        public final Semaphore available = new Semaphore(0);

        public final AtomicReference<Notification<T>> nextItem = new AtomicReference<Notification<T>>();

        public Notification<T> current;

        public BlockingIterator() {
            super();
        }

        @Override
        public void onNext(Notification<T> args) {
            // Releases a permit only when the slot was empty, so one permit stands for a filled
            // slot, however many values replaced each other.
            boolean wasEmpty = nextItem.getAndSet(args) == null;
            if (wasEmpty) {
                available.release();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors reach onNext as notifications after materialize, so this path only forwards a
            // stray error to the global handler.
            RxJavaPlugins.onError(e);
        }

        @Override
        public void onComplete() {
            // ignored
        }

        @Override
        public boolean hasNext() {
            if (current != null && ((Notification<T>) current).isOnError()) {
                throw ExceptionHelper.wrapOrThrow(((Notification<T>) current).getError());
            }
            if (current == null) {
                try {
                    // Blocks until the producer fills the slot; the taken notification stays in
                    // current, so repeated hasNext calls do not consume more.
                    available.acquire();
                    Notification<T> n = nextItem.getAndSet(null);
                    current = n;
                    if (n.isOnError()) {
                        throw ExceptionHelper.wrapOrThrow(n.getError());
                    }
                } catch (InterruptedException ex) {
                    // An interrupt disposes the subscription and stores an error notification, so
                    // later hasNext calls throw again rather than block.
                    dispose();
                    Notification<T> error = Notification.createOnError(ex);
                    current = error;
                    throw ExceptionHelper.wrapOrThrow(ex);
                }
            }
            // A completion notification yields false, which ends the for-each loop.
            return ((Notification<T>) current).isOnNext();
        }

        @Override
        public T next() {
            // next clears current after taking the value, so the following hasNext waits for a
            // fresh notification.
            if (hasNext()) {
                T n = ((Notification<T>) current).getValue();
                current = null;
                return n;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }
    }
}
