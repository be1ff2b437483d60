/*
 * Supplies ObjectBox with KVLongDao's metadata as entity 6: its class, name, four Property
 * objects, an id getter and the factory for KVLongDaoCursor. Everything is static. The cursor
 * takes its column ids from these properties, so the ids stay in step.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties info for {@link KVLongDao}.
 */
public final class KVLongDaoInfo implements EntityInfo<KVLongDao> {

    public static final Class<KVLongDao> entityClass = KVLongDao.class;

    /**
     * Must come before the Property fields, because each is constructed with this reference and
     * static fields initialize in textual order.
     */
    public static final KVLongDaoInfo instance = new KVLongDaoInfo();

    /**
     * The true flag makes id the entity's id property, with ordinal 0 and property id 1.
     */
    public static final Property<KVLongDao> idProperty
            = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<KVLongDao> keyProperty
            = new Property<>(instance, 1, 2, String.class, "key");

    /**
     * long.class here matches the long slot that KVLongDaoCursor.put writes the value into.
     */
    public static final Property<KVLongDao> valueProperty
            = new Property<>(instance, 2, 3, long.class, "value");

    public static final Property<KVLongDao> userIDProperty
            = new Property<>(instance, 3, 4, String.class, "userID");

    public static final Property[] properties = new Property[]{ idProperty,
            keyProperty, valueProperty, userIDProperty };

    public static final IdGetter idGetter = new IdGetter();
    public static final CursorFactory<KVLongDao> cursorFactory = new KVLongDaoCursor.CursorFactory();

    @Override
    public Class<KVLongDao> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "KVLongDao";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVLongDao> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public CursorFactory<KVLongDao> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * ID getter for KVLongDao.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVLongDao> {
        @Override
        public long getId(KVLongDao object) {
            return object.getId();
        }
    }

}
