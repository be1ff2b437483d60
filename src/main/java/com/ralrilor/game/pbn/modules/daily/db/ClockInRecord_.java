package com.ralrilor.game.pbn.modules.daily.db;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link ClockInRecord}: the same Property objects that
 * ClockInRecordInfo registers.
 */
public final class ClockInRecord_ {

    public final static Property<ClockInRecord> userId = ClockInRecordInfo.userIdProperty;
    public final static Property<ClockInRecord> clockInTimestamp = ClockInRecordInfo.clockInTimestampProperty;
    public final static Property<ClockInRecord> syncTimestamp = ClockInRecordInfo.syncTimestampProperty;
    public final static Property<ClockInRecord> isSync = ClockInRecordInfo.isSyncProperty;
}
