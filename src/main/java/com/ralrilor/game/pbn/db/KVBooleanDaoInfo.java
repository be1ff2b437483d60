/*
 * Registers the KVBooleanDao entity with ObjectBox as entity id 3, with its name, class, four
 * properties, an id getter and the cursor factory, all held in static fields. KVBooleanDaoCursor
 * reads its column ids from these Property objects, so renumbering a property here changes which
 * column the cursor writes.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties info for {@link KVBooleanDao}.
 */
public final class KVBooleanDaoInfo implements EntityInfo<KVBooleanDao> {

    public static final Class<KVBooleanDao> entityClass = KVBooleanDao.class;

    /**
     * Declared ahead of the Property fields because static fields initialize in textual order and
     * each Property is built with this instance. If it were placed after them, they would receive
     * null.
     */
    public static final KVBooleanDaoInfo instance = new KVBooleanDaoInfo();

    /**
     * The numbers are the ordinal, then the property id, so id sits at ordinal 0 with id 1. The
     * true flag marks it as the entity's id property.
     */
    public static final Property<KVBooleanDao> idProperty
            = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<KVBooleanDao> keyProperty
            = new Property<>(instance, 1, 2, String.class, "key");

    public static final Property<KVBooleanDao> valueProperty
            = new Property<>(instance, 2, 3, boolean.class, "value");

    public static final Property<KVBooleanDao> userIDProperty
            = new Property<>(instance, 3, 4, String.class, "userID");

    public static final Property[] properties = new Property[]{ idProperty,
            keyProperty, valueProperty, userIDProperty };

    public static final IdGetter idGetter = new IdGetter();
    public static final CursorFactory<KVBooleanDao> cursorFactory = new KVBooleanDaoCursor.CursorFactory();

    @Override
    public Class<KVBooleanDao> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "KVBooleanDao";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVBooleanDao> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public CursorFactory<KVBooleanDao> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * ID getter for KVBooleanDao.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVBooleanDao> {
        @Override
        public long getId(KVBooleanDao object) {
            return object.getId();
        }
    }

}
