/*
 * Saves KVIntDao entities through ObjectBox. A cursor made by the nested factory collects the key,
 * userID and int value in one native call, then sets the returned id on the entity. getId and all
 * column ids come from KVIntDaoInfo.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for class {@link KVIntDao}.
 */
public final class KVIntDaoCursor extends Cursor<KVIntDao> {

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<KVIntDao> {
        @Override
        public Cursor<KVIntDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVIntDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public final static KVIntDaoInfo.IdGetter idGetter = KVIntDaoInfo.idGetter;

    public final static int keyColumnId = KVIntDaoInfo.keyProperty.id;
    public final static int valueColumnId = KVIntDaoInfo.valueProperty.id;
    public final static int userIDColumnId = KVIntDaoInfo.userIDProperty.id;
    
    public KVIntDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KVIntDaoInfo.instance, boxStore);
    }

    @Override
    public long getId(KVIntDao entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an entity into the database and sets its ID field.
     *
     * @return The ID of the entity
     */
    @Override
    public long put(KVIntDao entity) {
        String key = entity.getKey();
        String userID = entity.getUserID();
        // A null string gets column id 0, so its slot is skipped. A non-null one gets its property
        // id, 2 for key or 4 for userID.
        int __id1 = key != null ? keyColumnId : 0;
        int __id2 = userID != null ? userIDColumnId : 0;
        // The int is widened into the first long slot. The three int slots, the float slot and the
        // double slot stay zero.
        long id = collect313311(cursor, entity.getId(),
                3, __id1, key, __id2, userID,
                0, null, 0, null,
                valueColumnId, entity.getValue(),
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(id);
        return id;
    }
}
