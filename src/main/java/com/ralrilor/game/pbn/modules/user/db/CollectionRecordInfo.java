package com.ralrilor.game.pbn.modules.user.db;

import app.sync.k71;
import app.sync.m32;
import app.sync.pa4;
import app.sync.sk0;

/**
 * Metadata for the CollectionRecord entity: its property list, cursor factory, id getter and
 * entity name.
 */
public final class CollectionRecordInfo implements k71<CollectionRecord> {
    public final static Class<CollectionRecord> entityClass = CollectionRecord.class;

    public final static com.ralrilor.game.pbn.modules.user.db.CollectionRecordInfo __INSTANCE = new com.ralrilor.game.pbn.modules.user.db.CollectionRecordInfo();

    /**
     * The first number of each property runs 0 to 8 in declaration order, the same order as
     * __ALL_PROPERTIES; adding a property means extending both.
     */
    public final static pa4<CollectionRecord> id = new pa4<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static pa4<CollectionRecord> userId = new pa4<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static pa4<CollectionRecord> actionCode = new pa4<>(__INSTANCE, 2, 3, String.class, "actionCode");

    public final static pa4<CollectionRecord> actionUid = new pa4<>(__INSTANCE, 3, 4, String.class, "actionUid");

    public final static pa4<CollectionRecord> status = new pa4<>(__INSTANCE, 4, 5, int.class, "status");

    public final static pa4<CollectionRecord> createTime = new pa4<>(__INSTANCE, 5, 6, long.class, "createTime");

    public final static pa4<CollectionRecord> updateTime = new pa4<>(__INSTANCE, 6, 7, long.class, "updateTime");

    public final static pa4<CollectionRecord> isSync = new pa4<>(__INSTANCE, 7, 8, boolean.class, "isSync");

    public final static pa4<CollectionRecord> syncTimestamp = new pa4<>(__INSTANCE, 8, 9, long.class, "syncTimestamp");

    /**
     * Order here must match the numbering above.
     */
    public final static pa4[] __ALL_PROPERTIES = {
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
     * Factory that builds the CollectionRecordCursor used for writes.
     */
    public final static sk0<CollectionRecord> __CURSOR_FACTORY = new CollectionRecordCursor.Factory();

    /**
     * Reads the id straight from the entity; CollectionRecordCursor.getId goes through this
     * getter.
     */
    public final static CollectionRecordIdGetter __ID_GETTER = new CollectionRecordIdGetter();

    public static final class CollectionRecordIdGetter implements m32<CollectionRecord> {
        @Override
        public long a(CollectionRecord object) {
            return object.getId();
        }
    }

    @Override
    public pa4[] c0() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<CollectionRecord> e0() {
        return entityClass;
    }

    @Override
    public sk0<CollectionRecord> f0() {
        return __CURSOR_FACTORY;
    }

    @Override
    public m32<CollectionRecord> h0() {
        return __ID_GETTER;
    }

    @Override
    public int g0() {
        return 36;
    }

    @Override
    public String i0() {
        return "CollectionRecord";
    }
}
