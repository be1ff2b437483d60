/*
 * Writes PrivilegeRecord objects to an ObjectBox store. put reads three strings, three timestamps
 * and the sync flag from the entity, then maps each present field to its property id from
 * PrivilegeRecordInfo. It sends all of them in a single native collect call and copies the id the
 * store returns back onto the entity. The nested factory is how the store creates this cursor.
 */
package com.ralrilor.game.pbn.modules.billing.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link PrivilegeRecord} entities to the store.
 */
public final class PrivilegeRecordCursor extends Cursor<PrivilegeRecord> {
    public final static PrivilegeRecordInfo.PrivilegeRecordIdGetter ID_GETTER = PrivilegeRecordInfo.idGetter;
    /**
     * Resolved from PrivilegeRecordInfo at class initialization: PROPERTY_DATA_ID is 9 and
     * PROPERTY_IS_SYNC is 7, so ids do not follow declaration order.
     */
    public final static int PROPERTY_DATA_ID = PrivilegeRecordInfo.dataIdProperty.id;
    public final static int PROPERTY_USER_UID = PrivilegeRecordInfo.userUidProperty.id;
    public final static int PROPERTY_ACTION_CODE = PrivilegeRecordInfo.actionCodeProperty.id;
    public final static int PROPERTY_RECEIVE_TIMESTAMP = PrivilegeRecordInfo.receiveTimestampProperty.id;
    public final static int PROPERTY_EXPIRED_TIMESTAMP = PrivilegeRecordInfo.expiredTimestampProperty.id;
    public final static int PROPERTY_SYNC_TIMESTAMP = PrivilegeRecordInfo.syncTimestampProperty.id;
    public final static int PROPERTY_IS_SYNC = PrivilegeRecordInfo.isSyncProperty.id;

    public PrivilegeRecordCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, PrivilegeRecordInfo.instance, boxStore);
    }

	@Override
	public long getId(PrivilegeRecord entity) {
		return ID_GETTER.getId(entity);
	}

    @Override
    public long put(PrivilegeRecord entity) {
        String dataId = entity.getDataId();
        // A null string is paired with id 0, which the collect call treats as no value, so the
        // field is left out instead of stored.
        int dataIdPropId = dataId != null ? PROPERTY_DATA_ID : 0;
        String userUid = entity.getUserUid();
        int userUidPropId = userUid != null ? PROPERTY_USER_UID : 0;
        String actionCode = entity.getActionCode();
        int actionCodePropId = actionCode != null ? PROPERTY_ACTION_CODE : 0;

        // All three long slots are taken by the receive, expired and sync timestamps, so the
        // boolean isSync goes into the first int slot as 1 or 0. The remaining int, float and
        // double slots are sent with id 0. Flags 3 marks this as the only call for the object, and
        // the timestamps are stored as given, with no range check.
        long id = Cursor.collect313311(this.cursor, entity.getId(), 3, dataIdPropId, dataId, userUidPropId, userUid, actionCodePropId, actionCode, 0, null, PROPERTY_RECEIVE_TIMESTAMP, entity.getReceiveTimestamp(),
                PROPERTY_EXPIRED_TIMESTAMP, entity.getExpiredTimestamp(),
                PROPERTY_SYNC_TIMESTAMP, entity.getSyncTimestamp(),
                PROPERTY_IS_SYNC, entity.isSync() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // After this, getId returns the stored id, so a later put of the same object targets the
        // same record.
        entity.setId(id);
        return id;
    }

    public final static class PrivilegeRecordCursorFactory implements CursorFactory<PrivilegeRecord> {
        @Override
        public Cursor<PrivilegeRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new PrivilegeRecordCursor(tx, cursorHandle, boxStore);
        }
    }
}
