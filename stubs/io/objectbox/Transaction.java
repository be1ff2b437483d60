// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox;

import java.io.Closeable;

/** A transaction of the in-memory store; the store's lock orders the writes. */
public class Transaction implements Closeable {

    private final BoxStore store;
    private final long transaction;
    private final boolean readOnly;
    private boolean closed;

    public Transaction(BoxStore store, long transaction, int initialCommitCount) {
        this.store = store;
        this.transaction = transaction;
        this.readOnly = initialCommitCount < 0;
    }

    public BoxStore getStore() {
        return store;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public String toString() {
        return "TX " + Long.toString(transaction, 16) + (readOnly ? " (read-only)" : "");
    }
}
