/*
 * Saves KVFloatDao entities through ObjectBox. The nested factory wraps a transaction and a native
 * cursor handle in this cursor. put sends the key, userID and float value in a single native
 * collect call, then stores the returned id on the entity. Column ids are copied from the
 * KVFloatDaoInfo property ids.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for class {@link KVFloatDao}.
 */
public final class KVFloatDaoCursor extends Cursor<KVFloatDao> {

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<KVFloatDao> {
        @Override
        public Cursor<KVFloatDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVFloatDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public final static KVFloatDaoInfo.IdGetter idGetter = KVFloatDaoInfo.idGetter;

    public final static int keyColumnId = KVFloatDaoInfo.keyProperty.id;
    public final static int valueColumnId = KVFloatDaoInfo.valueProperty.id;
    public final static int userIDColumnId = KVFloatDaoInfo.userIDProperty.id;

    public KVFloatDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KVFloatDaoInfo.instance, boxStore);
    }

    @Override
    public long getId(KVFloatDao entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an entity into the database and sets its ID field.
     *
     * @return The ID of the entity
     */
    @Override
    public long put(KVFloatDao entity) {
        String key = entity.getKey();
        String userID = entity.getUserID();
        // A null string gets column id 0, which leaves its slot unused instead of writing it.
        int __id1 = key != null ? keyColumnId : 0;
        int __id2 = userID != null ? userIDColumnId : 0;
        // The float goes in the float slot near the end of the call. The long and int slots before
        // it and the trailing double slot are all zeroed.
        long id = collect313311(cursor, entity.getId(),
                3, __id1, key, __id2, userID,
                0, null, 0, null,
                0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                valueColumnId, entity.getValue(),
                0, 0);
        // Writing the id back means a later put of the same object uses the id the store handed
        // out.
        entity.setId(id);
        return id;
    }
}
