/*
 * Saves KVBooleanDao entities through ObjectBox. The nested factory builds a cursor bound to a
 * transaction and a native cursor handle. put flattens the key, userID and boolean value into one
 * native collect call, then writes the returned id back onto the entity. Column ids and the id
 * getter are read from KVBooleanDaoInfo, so changing a property id there changes the column
 * written here.
 */
package com.ralrilor.game.pbn.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for class {@link KVBooleanDao}.
 */
public final class KVBooleanDaoCursor extends Cursor<KVBooleanDao> {

    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<KVBooleanDao> {
        @Override
        public Cursor<KVBooleanDao> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new KVBooleanDaoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public final static KVBooleanDaoInfo.IdGetter idGetter = KVBooleanDaoInfo.idGetter;

    public final static int keyColumnId = KVBooleanDaoInfo.keyProperty.id;
    public final static int valueColumnId = KVBooleanDaoInfo.valueProperty.id;

    public final static int userIDColumnId = KVBooleanDaoInfo.userIDProperty.id;
    
    public KVBooleanDaoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, KVBooleanDaoInfo.instance, boxStore);
    }

    @Override
    public long getId(KVBooleanDao entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an entity into the database and sets its ID field.
     *
     * @return The ID of the entity
     */
    @Override
    public long put(KVBooleanDao entity) {
        String key = entity.getKey();
        String userID = entity.getUserID();
        // A column id of 0 marks a string slot as empty, so a null key or userID is left out of
        // the write.
        int __id1 = key != null ? keyColumnId : 0;
        int __id2 = userID != null ? userIDColumnId : 0;
        // The boolean is sent in the first long slot as 1 or 0. Every other slot carries id 0, so
        // this single call holds the whole entity.
        long id = collect313311(cursor, entity.getId(),
                3, __id1, key, __id2, userID,
                0, null, 0, null,
                valueColumnId, (entity.getValue() ? 1 : 0),
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(id);
        return id;
    }
}
