// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.internal;

import java.io.Serializable;

import io.objectbox.relation.ToOne;

/** Reads the to-one relation field of a source entity. */
public interface ToOneGetter<SOURCE, TARGET> extends Serializable {
    ToOne<TARGET> getToOne(SOURCE object);
}
