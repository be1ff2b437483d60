/*
 * Gives ObjectBox the metadata for ClockInRecord: class, name, model id, eight Property
 * definitions, a cursor factory and an id getter. These are held in static fields that the
 * EntityInfo methods return unchanged. ClockInRecordCursor reads its property ids from these
 * Property fields, so changing an id here changes which stored field the cursor writes.
 */
package com.ralrilor.game.pbn.modules.daily.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class ClockInRecordInfo implements EntityInfo<ClockInRecord> {

    public final static Class<ClockInRecord> entityClass = ClockInRecord.class;
    public final static CursorFactory<ClockInRecord> cursorFactory = new ClockInRecordCursor.ClockInRecordCursorFactory();
    public final static ClockInRecordIdGetter idGetter = new ClockInRecordIdGetter();
    /**
     * Declared before the Property fields because they take it as their entity; swapping the order
     * would pass them null during static initialization.
     */
    public final static ClockInRecordInfo instance = new ClockInRecordInfo();
    public final static Property<ClockInRecord> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    public final static Property<ClockInRecord> dataIdProperty = new Property<>(instance, 1, 2, String.class, "dataId");
    public final static Property<ClockInRecord> userIdProperty = new Property<>(instance, 2, 3, String.class, "userId");
    public final static Property<ClockInRecord> clockInTimezoneProperty = new Property<>(instance, 3, 4, String.class, "clockInTimezone");
    /**
     * Ordinal 4 and property id 5; for this entity every id is one more than its ordinal.
     */
    public final static Property<ClockInRecord> clockInTimestampProperty = new Property<>(instance, 4, 5, long.class, "clockInTimestamp");
    public final static Property<ClockInRecord> daysClockInProperty = new Property<>(instance, 5, 6, int.class, "daysClockIn");
    public final static Property<ClockInRecord> syncTimestampProperty = new Property<>(instance, 6, 7, long.class, "syncTimestamp");
    public final static Property<ClockInRecord> isSyncProperty = new Property<>(instance, 7, 8, boolean.class, "isSync");

    /**
     * In ordinal order 0 to 7.
     */
    public final static Property[] allProperties = new Property[]{
            idProperty,
            dataIdProperty,
            userIdProperty,
            clockInTimezoneProperty,
            clockInTimestampProperty,
            daysClockInProperty,
            syncTimestampProperty,
            isSyncProperty,
    };

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<ClockInRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "ClockInRecord";
    }

    @Override
    public int getEntityId() {
        // Fixed model id of ClockInRecord.
        return 16;
    }

    @Override
    public CursorFactory<ClockInRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ClockInRecord> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns the entity's own id; ClockInRecordCursor.getId calls it through ID_GETTER.
     */
    public final static class ClockInRecordIdGetter implements IdGetter<ClockInRecord> {
        @Override
        public long getId(ClockInRecord object) {
            return object.getId();
        }
    }

}
