/*
 * Saves KVLongDao entities via ObjectBox. The nested factory creates a cursor per transaction
 * handle. put packs the key, userID and long value into one native collect call, then stores the
 * returned id on the entity and returns it.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for class {@link KVLongDao}.
 */
public final class KVLongDaoCursor extends Cursor<KVLongDao> {

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<KVLongDao> {
        @Override
        public Cursor<KVLongDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVLongDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public final static KVLongDaoInfo.IdGetter idGetter = KVLongDaoInfo.idGetter;

    public final static int keyColumnId = KVLongDaoInfo.keyProperty.id;
    public final static int valueColumnId = KVLongDaoInfo.valueProperty.id;
    
    public final static int userIDColumnId = KVLongDaoInfo.userIDProperty.id;
    
    public KVLongDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KVLongDaoInfo.instance, boxStore);
    }

    /**
     * Reads the id through the shared idGetter, which returns the entity's own id field.
     */
    @Override
    public long getId(KVLongDao entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an entity into the database and sets its ID field.
     *
     * @return The ID of the entity
     */
    @Override
    public long put(KVLongDao entity) {
        String key = entity.getKey();
        String userID = entity.getUserID();
        // Id 0 paired with a null string leaves that slot out of the write.
        int __id1 = key != null ? keyColumnId : 0;
        int __id2 = userID != null ? userIDColumnId : 0;
        // The long value uses the first long slot directly. The third string slot, the byte-array
        // slot and every remaining numeric slot are zeroed.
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
