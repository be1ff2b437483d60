// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.query;

/** Keeps the objects of a query's result for which keep returns true. */
public interface QueryFilter<T> {
    boolean keep(T entity);
}
