/*
 * Holds the ObjectBox metadata for PrivilegeRecord and hands it out through the EntityInfo
 * methods: entity class, name and model id, eight Property definitions, the factory for
 * PrivilegeRecordCursor and an id getter. Each Property field ties a field name and type to an
 * ordinal and a property id. The cursor uses those ids when writing, and allProperties lists the
 * properties by ordinal.
 */
package com.ralrilor.game.pbn.modules.billing.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class PrivilegeRecordInfo implements EntityInfo<PrivilegeRecord> {

    public final static Class<PrivilegeRecord> entityClass = PrivilegeRecord.class;
    public final static CursorFactory<PrivilegeRecord> cursorFactory = new PrivilegeRecordCursor.PrivilegeRecordCursorFactory();
    public final static PrivilegeRecordIdGetter idGetter = new PrivilegeRecordIdGetter();
    /**
     * Must stay above the Property fields: they are built with instance as their entity, and a
     * static field read before its initializer runs is still null.
     */
    public final static PrivilegeRecordInfo instance = new PrivilegeRecordInfo();
    public final static Property<PrivilegeRecord> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal and id differ here: dataId is ordinal 1 but property id 9, while syncTimestamp and
     * isSync keep the lower ids 8 and 7.
     */
    public final static Property<PrivilegeRecord> dataIdProperty = new Property<>(instance, 1, 9, String.class, "dataId");
    public final static Property<PrivilegeRecord> userUidProperty = new Property<>(instance, 2, 10, String.class, "userUid");
    public final static Property<PrivilegeRecord> actionCodeProperty = new Property<>(instance, 3, 11, String.class, "actionCode");
    public final static Property<PrivilegeRecord> receiveTimestampProperty = new Property<>(instance, 4, 12, long.class, "receiveTimestamp");
    public final static Property<PrivilegeRecord> expiredTimestampProperty = new Property<>(instance, 5, 13, long.class, "expiredTimestamp");
    public final static Property<PrivilegeRecord> syncTimestampProperty = new Property<>(instance, 6, 8, long.class, "syncTimestamp");
    public final static Property<PrivilegeRecord> isSyncProperty = new Property<>(instance, 7, 7, boolean.class, "isSync");

    /**
     * Listed by ordinal 0 through 7, not by property id.
     */
    public final static Property[] allProperties = new Property[]{
            idProperty,
            dataIdProperty,
            userUidProperty,
            actionCodeProperty,
            receiveTimestampProperty,
            expiredTimestampProperty,
            syncTimestampProperty,
            isSyncProperty,
    };

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<PrivilegeRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PrivilegeRecord";
    }

    @Override
    public int getEntityId() {
        // Fixed model id returned for this entity.
        return 27;
    }

    @Override
    public CursorFactory<PrivilegeRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<PrivilegeRecord> getIdGetter() {
        return idGetter;
    }

    /**
     * Used through ID_GETTER in PrivilegeRecordCursor.getId; returns the entity's id as is.
     */
    public final static class PrivilegeRecordIdGetter implements IdGetter<PrivilegeRecord> {
        @Override
        public long getId(PrivilegeRecord object) {
            return object.getId();
        }
    }

}
