// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.query;

/** A condition on one property, made by the property's condition methods (equal, ...). */
public interface PropertyQueryCondition<T> extends QueryCondition<T> {
}
