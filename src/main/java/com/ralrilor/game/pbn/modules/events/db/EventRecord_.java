package com.ralrilor.game.pbn.modules.events.db;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link EventRecord}: the same Property objects that
 * EventRecordEntityInfo registers.
 */
public final class EventRecord_ {

    public final static Property<EventRecord> userId = EventRecordEntityInfo.userIdProperty;
    public final static Property<EventRecord> eventId = EventRecordEntityInfo.eventIdProperty;
}
