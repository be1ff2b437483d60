/*
 * Describes KVStringDao to ObjectBox as entity 7 with four properties, the last three of them
 * strings. It also supplies the class, name, id getter and cursor factory. All state is static.
 * KVStringDaoCursor reads its column ids from the Property fields, so both files use the same ids.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties info for {@link KVStringDao}.
 */
public final class KVStringDaoInfo implements EntityInfo<KVStringDao> {

    public static final Class<KVStringDao> entityClass = KVStringDao.class;

    /**
     * Has to be initialized before the Property fields that take it, since static fields
     * initialize in textual order.
     */
    public static final KVStringDaoInfo instance = new KVStringDaoInfo();

    public static final Property<KVStringDao> idProperty
            = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<KVStringDao> keyProperty
            = new Property<>(instance, 1, 2, String.class, "key");

    /**
     * Unlike the other KV entities, the value here is a String, so the cursor sends it in a string
     * slot instead of a numeric one.
     */
    public static final Property<KVStringDao> valueProperty
            = new Property<>(instance, 2, 3, String.class, "value");

    public static final Property<KVStringDao> userIDProperty
            = new Property<>(instance, 3, 4, String.class, "userID");

    public static final Property[] properties = new Property[]{ idProperty,
            keyProperty, valueProperty, userIDProperty };

    public static final IdGetter idGetter = new IdGetter();
    public static final CursorFactory<KVStringDao> cursorFactory = new KVStringDaoCursor.CursorFactory();

    @Override
    public Class<KVStringDao> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "KVStringDao";
    }

    @Override
    public int getEntityId() {
        // Id 7 follows ids 3 through 6, which the other KV entities use.
        return 7;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVStringDao> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public CursorFactory<KVStringDao> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * ID getter for KVStringDao.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVStringDao> {
        @Override
        public long getId(KVStringDao object) {
            return object.getId();
        }
    }

}
