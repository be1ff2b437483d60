/*
 * Describes EventDrawingRecord to ObjectBox: its class, name, numeric id, the factory for
 * EventDrawingRecordCursor, an id getter and one Property per field. Each Property holds an
 * ordinal, which is its position in FIELDS, and a property id, which the cursor copies into its
 * offsets when it loads. The nine properties run from the long id through four strings and three
 * longs to the isSync boolean.
 */
package com.ralrilor.game.pbn.modules.events.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class EventDrawingRecordEntityInfo implements EntityInfo<EventDrawingRecord> {
  public static final Class<EventDrawingRecord> ENTITY_CLASS = EventDrawingRecord.class;

  /**
   * Building the nested factory does not initialize EventDrawingRecordCursor itself, so that
   * class's static offsets, which read properties declared below, are not read before those
   * properties exist.
   */
  public static final CursorFactory<EventDrawingRecord> CURSOR_FACTORY = new EventDrawingRecordCursor.EventDrawingRecordCursorFactory();

  public static final EventDrawingRecordIdGetter idGetter = new EventDrawingRecordIdGetter();

  /**
   * Declared ahead of every Property because static fields initialize top to bottom and each
   * Property is built with this instance.
   */
  public final static EventDrawingRecordEntityInfo entityInfo = new EventDrawingRecordEntityInfo();

  /**
   * Ordinal 0 and property id 1, flagged as the id property by true.
   */
  public final static Property<EventDrawingRecord> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

  public final static Property<EventDrawingRecord> dataIdProperty = new Property<>(entityInfo, 1, 2, String.class, "dataId");

  public final static Property<EventDrawingRecord> userIdProperty = new Property<>(entityInfo, 2, 3, String.class, "userId");

  public final static Property<EventDrawingRecord> eventIdProperty = new Property<>(entityInfo, 3, 4, String.class, "eventId");

  public final static Property<EventDrawingRecord> drawingUidProperty = new Property<>(entityInfo, 4, 5, String.class, "drawingUid");

  public final static Property<EventDrawingRecord> drawingTimestampProperty = new Property<>(entityInfo, 5, 6, long.class, "drawingTimestamp");

  public final static Property<EventDrawingRecord> eventReceiveTimeProperty = new Property<>(entityInfo, 6, 7, long.class, "eventReceiveTime");

  public final static Property<EventDrawingRecord> syncTimestampProperty = new Property<>(entityInfo, 7, 8, long.class, "syncTimestamp");

  public final static Property<EventDrawingRecord> isSyncProperty = new Property<>(entityInfo, 8, 9, boolean.class, "isSync");

  /**
   * Ordinals 0 to 8 line up with the positions here. getAllProperties returns this same array, not
   * a copy.
   */
  @SuppressWarnings("unchecked")
  public final static Property<EventDrawingRecord>[] FIELDS = (Property<EventDrawingRecord>[]) new Property<?>[] {
    idProperty,
    dataIdProperty,
    userIdProperty,
    eventIdProperty,
    drawingUidProperty,
    drawingTimestampProperty,
    eventReceiveTimeProperty,
    syncTimestampProperty,
    isSyncProperty
  };

  @Override
  public Property<EventDrawingRecord>[] getAllProperties() {
    return FIELDS;
  }

  @Override
  public Class<EventDrawingRecord> getEntityClass() {
    return ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "EventDrawingRecord";
  }

  @Override
  public int getEntityId() {
    return 19;
  }

  @Override
  public CursorFactory<EventDrawingRecord> getCursorFactory() {
    return CURSOR_FACTORY;
  }

  @Override
  public IdGetter<EventDrawingRecord> getIdGetter() {
    return idGetter;
  }

  public static final class EventDrawingRecordIdGetter implements IdGetter<EventDrawingRecord> {
    @Override
    public long getId(EventDrawingRecord object) {
      return object.getId();
    }
  }
}
