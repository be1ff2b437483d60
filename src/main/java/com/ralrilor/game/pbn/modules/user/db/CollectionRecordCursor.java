/*
 * Writes CollectionRecord entities into an ObjectBox store. put reads each field from the entity,
 * packs them into one native collect call keyed by property id, and writes the id the store
 * returns back onto the entity. The property id constants come from CollectionRecordInfo, and the
 * nested Factory lets that class give the store a way to build this cursor for a transaction.
 */
package com.ralrilor.game.pbn.modules.user.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class CollectionRecordCursor extends Cursor<CollectionRecord> {

    /**
     * Shared with CollectionRecordInfo, so this cursor and the store both read an entity's id
     * through its getId.
     */
    public static final CollectionRecordInfo.CollectionRecordIdGetter ID_GETTER = CollectionRecordInfo.__ID_GETTER;

    /**
     * Each constant is the database property id taken from CollectionRecordInfo, not the ordinal.
     * For example, userId is 2 and syncTimestamp is 9.
     */
    public final static int userIdPropertyId = CollectionRecordInfo.userId.id;

    public final static int actionCodePropertyId = CollectionRecordInfo.actionCode.id;

    public final static int actionUidPropertyId = CollectionRecordInfo.actionUid.id;

    public final static int statusPropertyId = CollectionRecordInfo.status.id;

    public final static int createTimePropertyId = CollectionRecordInfo.createTime.id;

    public final static int updateTimePropertyId = CollectionRecordInfo.updateTime.id;

    public final static int isSyncPropertyId = CollectionRecordInfo.isSync.id;

    public final static int syncTimestampPropertyId = CollectionRecordInfo.syncTimestamp.id;

    @Override
    public long getId(CollectionRecord entity) {
        return ID_GETTER.getId(entity);
    }

    public CollectionRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CollectionRecordInfo.__INSTANCE, boxStore);
    }

    @Override
    public long put(CollectionRecord entity) {
        String userId = entity.getUserId();
        // A property id of 0 marks a slot as unused, so a null string is left out of the write
        // rather than stored. The same 0 fills the unused byte-array, third int, float and double
        // slots below.
        int __id2 = userId != null ? userIdPropertyId : 0;
        String actionCode = entity.getActionCode();
        int __id6 = actionCode != null ? actionCodePropertyId : 0;
        String actionUid = entity.getActionUid();
        int __id3 = actionUid != null ? actionUidPropertyId : 0;

        // An entity id of 0 asks the store for a new id, and a non-zero id writes over that
        // record. The boolean isSync is passed as int 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, userId, __id6, actionCode, __id3, actionUid, 0, null,
                createTimePropertyId, entity.getCreateTime(),
                updateTimePropertyId, entity.getUpdateTime(),
                syncTimestampPropertyId, entity.getSyncTimestamp(),
                statusPropertyId, entity.getStatus(),
                isSyncPropertyId, entity.isSync() ? 1 : 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // Because the id is written back, a second put of the same object updates it instead of
        // inserting a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory<CollectionRecord> {
        @Override
        public Cursor<CollectionRecord> createCursor(Transaction tx, long cursor, BoxStore store) {
            return new CollectionRecordCursor(tx, cursor, store);
        }
    }
}
