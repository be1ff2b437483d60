/*
 * Writes ClockInRecord objects to an ObjectBox store. put gathers the three string fields, the
 * timestamps, the day count and the sync flag, and pairs each with its property id from
 * ClockInRecordInfo. It writes them in one native collect call and stores the returned id on the
 * entity. The nested factory builds the cursor for a given transaction and handle.
 */
package com.ralrilor.game.pbn.modules.daily.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link ClockInRecord} entities to the store.
 */
public final class ClockInRecordCursor extends Cursor<ClockInRecord> {
    public final static ClockInRecordInfo.ClockInRecordIdGetter ID_GETTER = ClockInRecordInfo.idGetter;
    /**
     * Ids for this entity run 2 to 8 in declaration order, e.g. PROPERTY_DATA_ID is 2 and
     * PROPERTY_IS_SYNC is 8.
     */
    public final static int PROPERTY_DATA_ID = ClockInRecordInfo.dataIdProperty.id;
    public final static int PROPERTY_USER_ID = ClockInRecordInfo.userIdProperty.id;
    public final static int PROPERTY_CLOCK_IN_TIMEZONE = ClockInRecordInfo.clockInTimezoneProperty.id;
    public final static int PROPERTY_CLOCK_IN_TIMESTAMP = ClockInRecordInfo.clockInTimestampProperty.id;
    public final static int PROPERTY_DAYS_CLOCK_IN = ClockInRecordInfo.daysClockInProperty.id;
    public final static int PROPERTY_SYNC_TIMESTAMP = ClockInRecordInfo.syncTimestampProperty.id;
    public final static int PROPERTY_IS_SYNC = ClockInRecordInfo.isSyncProperty.id;

    public ClockInRecordCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, ClockInRecordInfo.instance, boxStore);
    }

	@Override
	public long getId(ClockInRecord entity) {
		return ID_GETTER.getId(entity);
	}

    @Override
    public long put(ClockInRecord entity) {
        String dataId = entity.getDataId();
        // Each null string is sent with property id 0 so the collect call ignores it; a record
        // with no timezone stores only dataId and userId among the strings.
        int dataIdPropId = dataId != null ? PROPERTY_DATA_ID : 0;
        String userId = entity.getUserId();
        int userIdPropId = userId != null ? PROPERTY_USER_ID : 0;
        String clockInTimezone = entity.getClockInTimezone();
        int clockInTimezonePropId = clockInTimezone != null ? PROPERTY_CLOCK_IN_TIMEZONE : 0;

        // clockInTimestamp and syncTimestamp fill the first two long slots, and the int
        // daysClockIn is widened into the third; isSync becomes 1 or 0 in the first int slot.
        // Unused slots carry id 0, and flags 3 marks this as both first and complete.
        long id = Cursor.collect313311(this.cursor, entity.getId(), 3, dataIdPropId, dataId, userIdPropId, userId, clockInTimezonePropId, clockInTimezone, 0, null, PROPERTY_CLOCK_IN_TIMESTAMP, entity.getClockInTimestamp(),
                PROPERTY_SYNC_TIMESTAMP, entity.getSyncTimestamp(),
                PROPERTY_DAYS_CLOCK_IN, entity.getDaysClockIn(),
                PROPERTY_IS_SYNC, entity.isSync() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // Keeps the entity's id in step with the store so repeated puts update one record.
        entity.setId(id);
        return id;
    }

    public final static class ClockInRecordCursorFactory implements CursorFactory<ClockInRecord> {
        @Override
        public Cursor<ClockInRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ClockInRecordCursor(tx, cursorHandle, boxStore);
        }
    }
}
