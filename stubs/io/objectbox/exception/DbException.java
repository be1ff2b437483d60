// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.exception;

/** A failure of the store. */
public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
