/*
 * Describes the UnLockRecord entity to ObjectBox: its class, name and model entity id, eight
 * Property objects with their ordinals and property ids, the factory that makes
 * UnLockRecordCursor, and the getter that reads an object's id. Every member is a static singleton
 * that the interface methods simply return. UnLockRecordCursor reads its property ids from the
 * Property fields declared here.
 */
package com.ralrilor.game.pbn.modules.ads.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class UnLockRecordInfo implements EntityInfo<UnLockRecord> {

    public final static Class<UnLockRecord> entityClass = UnLockRecord.class;
    public final static CursorFactory<UnLockRecord> cursorFactory = new UnLockRecordCursor.UnLockRecordCursorFactory();
    public final static UnLockRecordIdGetter idGetter = new UnLockRecordIdGetter();
    /**
     * instance must be created before the Property fields below, which receive it as their entity;
     * Java runs static initializers top to bottom, so moving this line down would hand them null.
     */
    public final static UnLockRecordInfo instance = new UnLockRecordInfo();
    public final static Property<UnLockRecord> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * The second argument is the ordinal (position in allProperties) and the third is the property
     * id used by the cursor: dataId sits at ordinal 1 but has id 6.
     */
    public final static Property<UnLockRecord> dataIdProperty = new Property<>(instance, 1, 6, String.class, "dataId");
    public final static Property<UnLockRecord> userIdProperty = new Property<>(instance, 2, 5, String.class, "userId");
    public final static Property<UnLockRecord> coloringIdProperty = new Property<>(instance, 3, 2, String.class, "coloringId");
    public final static Property<UnLockRecord> unlockTimeProperty = new Property<>(instance, 4, 3, long.class, "unlockTime");
    public final static Property<UnLockRecord> unlockTypeProperty = new Property<>(instance, 5, 4, int.class, "unlockType");
    public final static Property<UnLockRecord> syncTimestampProperty = new Property<>(instance, 6, 7, long.class, "syncTimestamp");
    public final static Property<UnLockRecord> isSyncProperty = new Property<>(instance, 7, 8, boolean.class, "isSync");

    /**
     * Listed in ordinal order 0 through 7, matching the second constructor argument of each
     * Property.
     */
    public final static Property[] allProperties = new Property[]{
            idProperty,
            dataIdProperty,
            userIdProperty,
            coloringIdProperty,
            unlockTimeProperty,
            unlockTypeProperty,
            syncTimestampProperty,
            isSyncProperty,
    };

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<UnLockRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "UnLockRecord";
    }

    @Override
    public int getEntityId() {
        // Fixed id of this entity in the store model, returned unchanged on every call.
        return 11;
    }

    @Override
    public CursorFactory<UnLockRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<UnLockRecord> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity; UnLockRecordCursor.getId reaches it through
     * ID_GETTER.
     */
    public final static class UnLockRecordIdGetter implements IdGetter<UnLockRecord> {
        @Override
        public long getId(UnLockRecord object) {
            return object.getId();
        }
    }

}
