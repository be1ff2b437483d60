/*
 * Describes KVFloatDao to ObjectBox as entity 4, with an id, a string key, a float value and a
 * string userID. It also supplies the id getter and the factory that creates KVFloatDaoCursor.
 * Every member is static and shared by all users of the singleton instance.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties info for {@link KVFloatDao}.
 */
public final class KVFloatDaoInfo implements EntityInfo<KVFloatDao> {

    public static final Class<KVFloatDao> entityClass = KVFloatDao.class;

    /**
     * Must come before the Property fields, because static initializers run top to bottom and each
     * Property takes this instance.
     */
    public static final KVFloatDaoInfo instance = new KVFloatDaoInfo();

    public static final Property<KVFloatDao> idProperty
            = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<KVFloatDao> keyProperty
            = new Property<>(instance, 1, 2, String.class, "key");

    /**
     * Declared as float.class, which matches the float slot that KVFloatDaoCursor.put uses. Its id
     * 3 becomes the cursor's valueColumnId.
     */
    public static final Property<KVFloatDao> valueProperty
            = new Property<>(instance, 2, 3, float.class, "value");

    public static final Property<KVFloatDao> userIDProperty
            = new Property<>(instance, 3, 4, String.class, "userID");

    public static final Property[] properties = new Property[]{ idProperty,
            keyProperty, valueProperty, userIDProperty };

    /**
     * Shared with KVFloatDaoCursor, whose static idGetter field points at this same object.
     */
    public static final IdGetter idGetter = new IdGetter();
    public static final CursorFactory<KVFloatDao> cursorFactory = new KVFloatDaoCursor.CursorFactory();

    @Override
    public Class<KVFloatDao> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "KVFloatDao";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVFloatDao> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public CursorFactory<KVFloatDao> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * ID getter for KVFloatDao.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVFloatDao> {
        @Override
        public long getId(KVFloatDao object) {
            return object.getId();
        }
    }

}
