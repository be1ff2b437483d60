// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox;

import java.io.Serializable;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Describes one entity class: its name, id, properties, id getter and cursor factory. */
public interface EntityInfo<T> extends Serializable {

    String getEntityName();

    default String getDbName() {
        return getEntityName();
    }

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    @SuppressWarnings("unchecked")
    default Property<T> getIdProperty() {
        for (Property<T> property : getAllProperties()) {
            if (property.isId && property.name.equals("id")) return property;
        }
        for (Property<T> property : getAllProperties()) {
            if (property.isId) return property;
        }
        return null;
    }

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
