/*
 * Writes UnLockRecord objects into an ObjectBox store. The store gets cursor instances through the
 * nested factory and reads ids through the shared id getter. put packs the entity's fields into
 * one native collect call, keyed by property ids taken from UnLockRecordInfo. It then writes the
 * id the store returns back onto the entity, so a new object with id 0 leaves put carrying its
 * assigned id.
 */
package com.ralrilor.game.pbn.modules.ads.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link UnLockRecord} entities to the store.
 */
public final class UnLockRecordCursor extends Cursor<UnLockRecord> {
    public final static UnLockRecordInfo.UnLockRecordIdGetter ID_GETTER = UnLockRecordInfo.idGetter;
    /**
     * Property ids are read from UnLockRecordInfo when this class initializes, e.g.
     * PROPERTY_DATA_ID is 6 and PROPERTY_COLORING_ID is 2; they are store property ids, not
     * positions in allProperties.
     */
    public final static int PROPERTY_DATA_ID = UnLockRecordInfo.dataIdProperty.id;
    public final static int PROPERTY_USER_ID = UnLockRecordInfo.userIdProperty.id;
    public final static int PROPERTY_COLORING_ID = UnLockRecordInfo.coloringIdProperty.id;
    public final static int PROPERTY_UNLOCK_TIME = UnLockRecordInfo.unlockTimeProperty.id;
    public final static int PROPERTY_UNLOCK_TYPE = UnLockRecordInfo.unlockTypeProperty.id;
    public final static int PROPERTY_SYNC_TIMESTAMP = UnLockRecordInfo.syncTimestampProperty.id;
    public final static int PROPERTY_IS_SYNC = UnLockRecordInfo.isSyncProperty.id;

    public UnLockRecordCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, UnLockRecordInfo.instance, boxStore);
    }

	@Override
	public long getId(UnLockRecord entity) {
		return ID_GETTER.getId(entity);
	}

    @Override
    public long put(UnLockRecord entity) {
        String dataId = entity.getDataId();
        // A null string gets property id 0 instead of its real id, which makes the collect call
        // skip that pair, so the field is left out rather than written.
        int dataIdPropId = dataId != null ? PROPERTY_DATA_ID : 0;
        String userId = entity.getUserId();
        int userIdPropId = userId != null ? PROPERTY_USER_ID : 0;
        String coloringId = entity.getColoringId();
        int coloringIdPropId = coloringId != null ? PROPERTY_COLORING_ID : 0;

        // The 313311 slots take three strings, one byte array, three longs, three ints, one float
        // and one double. The int unlockType rides in the third long slot, and the boolean isSync
        // becomes 1 or 0 in the first int slot. Unused slots are passed with id 0, and flags 3
        // marks this call as both first and complete, since every field fits in one call.
        long id = Cursor.collect313311(this.cursor, entity.getId(), 3, dataIdPropId, dataId, userIdPropId, userId, coloringIdPropId, coloringId, 0, null, PROPERTY_UNLOCK_TIME, entity.getUnlockTime(),
                PROPERTY_SYNC_TIMESTAMP, entity.getSyncTimestamp(),
                PROPERTY_UNLOCK_TYPE, entity.getUnlockType(),
                PROPERTY_IS_SYNC, entity.isSync() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Writing the returned id back means a later put of the same object updates that record
        // instead of inserting a new one.
        entity.setId(id);
        return id;
    }

    public final static class UnLockRecordCursorFactory implements CursorFactory<UnLockRecord> {
        @Override
        public Cursor<UnLockRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new UnLockRecordCursor(tx, cursorHandle, boxStore);
        }
    }
}
