/*
 * Gives ObjectBox the schema of KVIntDao: entity id 5, its name and class, four properties (id,
 * key, int value, userID), the id getter and the cursor factory. The Property objects also supply
 * KVIntDaoCursor's column ids.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties info for {@link KVIntDao}.
 */
public final class KVIntDaoInfo implements EntityInfo<KVIntDao> {

    public static final Class<KVIntDao> entityClass = KVIntDao.class;

    /**
     * Created before the Property fields, since they take this instance and static fields
     * initialize in order.
     */
    public static final KVIntDaoInfo instance = new KVIntDaoInfo();

    public static final Property<KVIntDao> idProperty
            = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    public static final Property<KVIntDao> keyProperty
            = new Property<>(instance, 1, 2, String.class, "key");

    /**
     * Ordinal 2 and property id 3. KVIntDaoCursor passes the id, not the ordinal, as
     * valueColumnId.
     */
    public static final Property<KVIntDao> valueProperty
            = new Property<>(instance, 2, 3, int.class, "value");

    public static final Property<KVIntDao> userIDProperty
            = new Property<>(instance, 3, 4, String.class, "userID");

    /**
     * Listed in ordinal order, 0 through 3, which is the order getAllProperties hands back.
     */
    public static final Property[] properties = new Property[]{ idProperty,
            keyProperty, valueProperty, userIDProperty };

    public static final IdGetter idGetter = new IdGetter();
    public static final CursorFactory<KVIntDao> cursorFactory = new KVIntDaoCursor.CursorFactory();

    @Override
    public Class<KVIntDao> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "KVIntDao";
    }

    @Override
    public int getEntityId() {
        // Id 5 sits between KVFloatDao's 4 and KVLongDao's 6, so no two KV entities share an id.
        return 5;
    }

    @Override
    public io.objectbox.internal.IdGetter<KVIntDao> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public CursorFactory<KVIntDao> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * ID getter for KVIntDao.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<KVIntDao> {
        @Override
        public long getId(KVIntDao object) {
            return object.getId();
        }
    }

}
