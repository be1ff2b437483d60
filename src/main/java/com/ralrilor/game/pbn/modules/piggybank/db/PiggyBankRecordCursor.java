/*
 * Writes PiggyBankRecord entities into an ObjectBox store. put reads each field through the
 * entity's getters, pairs it with the property id taken from PiggyBankRecordInfo, and passes
 * everything to one native collect call that returns the stored id. The nested factory is how the
 * store builds a cursor for a transaction, and getId goes through the shared id getter.
 */
package com.ralrilor.game.pbn.modules.piggybank.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for PiggyBankRecord.
 */
public final class PiggyBankRecordCursor extends Cursor<PiggyBankRecord> {
    public static final PiggyBankRecordInfo.PiggyBankRecordIdGetter idGetter = PiggyBankRecordInfo.idGetter;
    /**
     * Each offset is a property id from PiggyBankRecordInfo, not a position in allProperties, so
     * guestStoneCount is written under id 7.
     */
    public final static int userIdOffset = PiggyBankRecordInfo.userIdProperty.id;
    public final static int stoneCountOffset = PiggyBankRecordInfo.stoneCountProperty.id;
    public final static int guestStoneCountOffset = PiggyBankRecordInfo.guestStoneCountProperty.id;
    public final static int syncTimestampOffset = PiggyBankRecordInfo.syncTimestampProperty.id;
    public final static int recordUpdateTimeOffset = PiggyBankRecordInfo.recordUpdateTimeProperty.id;
    public final static int isSyncOffset = PiggyBankRecordInfo.isSyncProperty.id;

    public PiggyBankRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PiggyBankRecordInfo.info, boxStore);
    }

    @Override
    public long getId(PiggyBankRecord entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an entity into the box.
     * <p>
     * The internal ID of the entity is returned.
     *
     * @return The ID of the entity
     */
    @Override
    public long put(PiggyBankRecord entity) {
        String userId = entity.getUserId();
        // A null userId is passed with id 0, which leaves that string slot unused, so no value is
        // written for the property.
        int __id2 = userId != null ? userIdOffset : 0;

        // Slots are grouped by type: three strings and a byte array with only userId used, three
        // longs (syncTimestamp, recordUpdateTime and stoneCount widened to long), three ints
        // (guestStoneCount, isSync as 1 or 0, one unused), then an unused float and double; an
        // entity id of 0 makes the store assign a new one.
        long id = collect313311(cursor, entity.getId(), 3,
                __id2, userId, 0, null, 0, null, 0, null,
                syncTimestampOffset, entity.getSyncTimestamp(),
                recordUpdateTimeOffset, entity.getRecordUpdateTime(),
                stoneCountOffset, entity.getStoneCount(),
                guestStoneCountOffset, entity.getGuestStoneCount(),
                isSyncOffset, entity.isSync() ? 1 : 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // Writing the returned id back means a later put of the same object updates this record
        // instead of adding another.
        entity.setId(id);
        return id;
    }

    public static final class PiggyBankRecordCursorFactory implements CursorFactory<PiggyBankRecord> {
        @Override
        public Cursor<PiggyBankRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PiggyBankRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
