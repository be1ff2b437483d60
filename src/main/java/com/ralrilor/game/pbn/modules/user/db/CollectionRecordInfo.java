/*
 * Describes the CollectionRecord entity to ObjectBox. It lists the entity's nine properties with
 * their ordinals, database ids, types and names, plus the cursor factory and id getter the store
 * uses to write and identify records. Every member is a static singleton built once at class load.
 * CollectionRecordCursor reads its property ids and id getter from here.
 */
package com.ralrilor.game.pbn.modules.user.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class CollectionRecordInfo implements EntityInfo<CollectionRecord> {
    public final static Class<CollectionRecord> entityClass = CollectionRecord.class;

    /**
     * This must stay declared before the Property fields. Static fields initialize in text order,
     * so moving it lower would hand each Property a null entity.
     */
    public final static com.ralrilor.game.pbn.modules.user.db.CollectionRecordInfo __INSTANCE = new com.ralrilor.game.pbn.modules.user.db.CollectionRecordInfo();

    /**
     * The arguments are entity, ordinal, database id, type and name, and the extra true flags this
     * long as the entity's id. Ordinals run 0 to 8 and ids run 1 to 9 in step.
     */
    public final static Property<CollectionRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<CollectionRecord> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<CollectionRecord> actionCode = new Property<>(__INSTANCE, 2, 3, String.class, "actionCode");

    public final static Property<CollectionRecord> actionUid = new Property<>(__INSTANCE, 3, 4, String.class, "actionUid");

    public final static Property<CollectionRecord> status = new Property<>(__INSTANCE, 4, 5, int.class, "status");

    public final static Property<CollectionRecord> createTime = new Property<>(__INSTANCE, 5, 6, long.class, "createTime");

    public final static Property<CollectionRecord> updateTime = new Property<>(__INSTANCE, 6, 7, long.class, "updateTime");

    public final static Property<CollectionRecord> isSync = new Property<>(__INSTANCE, 7, 8, boolean.class, "isSync");

    public final static Property<CollectionRecord> syncTimestamp = new Property<>(__INSTANCE, 8, 9, long.class, "syncTimestamp");

    /**
     * Kept in ordinal order, so index 0 is id and index 8 is syncTimestamp. getAllProperties
     * returns this same array object.
     */
    public final static Property[] __ALL_PROPERTIES = {
        id,
        userId,
        actionCode,
        actionUid,
        status,
        createTime,
        updateTime,
        isSync,
        syncTimestamp
    };

    /**
     * Built once and handed to the store, which calls createCursor for each transaction that
     * writes CollectionRecord.
     */
    public final static CursorFactory<CollectionRecord> __CURSOR_FACTORY = new CollectionRecordCursor.Factory();

    public final static CollectionRecordIdGetter __ID_GETTER = new CollectionRecordIdGetter();

    public static final class CollectionRecordIdGetter implements IdGetter<CollectionRecord> {
        @Override
        public long getId(CollectionRecord object) {
            return object.getId();
        }
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<CollectionRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<CollectionRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CollectionRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        // A fixed entity id, reported to the store together with the entity name returned below.
        return 36;
    }

    @Override
    public String getEntityName() {
        return "CollectionRecord";
    }
}
