/*
 * Saves KVStringDao entities via ObjectBox. The nested factory creates the cursor. put sends three
 * strings, the key, value and userID, in one native collect call and stores the returned id on the
 * entity. Column ids come from KVStringDaoInfo.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for class {@link KVStringDao}.
 */
public final class KVStringDaoCursor extends Cursor<KVStringDao> {

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<KVStringDao> {
        @Override
        public Cursor<KVStringDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVStringDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public final static KVStringDaoInfo.IdGetter idGetter = KVStringDaoInfo.idGetter;

    public final static int keyColumnId = KVStringDaoInfo.keyProperty.id;
    public final static int valueColumnId = KVStringDaoInfo.valueProperty.id;
    
    public final static int userIDColumnId = KVStringDaoInfo.userIDProperty.id;

    public KVStringDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KVStringDaoInfo.instance, boxStore);
    }

    @Override
    public long getId(KVStringDao entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an entity into the database and sets its ID field.
     *
     * @return The ID of the entity
     */
    @Override
    public long put(KVStringDao entity) {
        String key = entity.getKey();
        String userID = entity.getUserID();
        String value = entity.getValue();
        // Each null string is paired with column id 0 so the call skips it. For example, a null
        // value gives __id3 = 0, while a non-null one gives 3.
        int __id1 = key != null ? keyColumnId : 0;
        int __id3 = value != null ? valueColumnId : 0;
        int __id2 = userID != null ? userIDColumnId : 0;
        // The value fills the second string slot and userID the third, so all three string slots
        // are used and every byte-array and numeric slot is zero.
        long id = collect313311(cursor, entity.getId(),
                3, __id1, key, __id3, value,
                __id2, userID,
                0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(id);
        return id;
    }
}
