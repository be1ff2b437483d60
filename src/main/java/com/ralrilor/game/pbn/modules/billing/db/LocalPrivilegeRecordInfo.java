/*
 * Supplies ObjectBox with the metadata for LocalPrivilegeRecord: entity class and name, model
 * entity id, three Property definitions, the cursor factory and an id getter. Every method returns
 * a static field or a constant. LocalPrivilegeRecordCursor takes its property ids from the
 * Property fields declared here.
 */
package com.ralrilor.game.pbn.modules.billing.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class LocalPrivilegeRecordInfo implements EntityInfo<LocalPrivilegeRecord> {

    public final static Class<LocalPrivilegeRecord> entityClass = LocalPrivilegeRecord.class;
    public final static CursorFactory<LocalPrivilegeRecord> cursorFactory = new LocalPrivilegeRecordCursor.LocalPrivilegeRecordCursorFactory();
    public final static LocalPrivilegeRecordIdGetter idGetter = new LocalPrivilegeRecordIdGetter();
    /**
     * Created before the Property fields because each one is constructed with it, and static
     * fields initialize in textual order.
     */
    public final static LocalPrivilegeRecordInfo instance = new LocalPrivilegeRecordInfo();
    public final static Property<LocalPrivilegeRecord> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinal 1, property id 2; the cursor passes the id (2), not the ordinal, to the store.
     */
    public final static Property<LocalPrivilegeRecord> userUidProperty = new Property<>(instance, 1, 2, String.class, "userUid");
    public final static Property<LocalPrivilegeRecord> actionCodeProperty = new Property<>(instance, 2, 3, String.class, "actionCode");

    /**
     * Order matches the ordinals 0, 1, 2.
     */
    public final static Property[] allProperties = new Property[]{
            idProperty,
            userUidProperty,
            actionCodeProperty,
    };

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<LocalPrivilegeRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "LocalPrivilegeRecord";
    }

    @Override
    public int getEntityId() {
        // Fixed model id for this entity.
        return 33;
    }

    @Override
    public CursorFactory<LocalPrivilegeRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<LocalPrivilegeRecord> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns the entity's own id field; the cursor's getId delegates here.
     */
    public final static class LocalPrivilegeRecordIdGetter implements IdGetter<LocalPrivilegeRecord> {
        @Override
        public long getId(LocalPrivilegeRecord object) {
            return object.getId();
        }
    }

}
