/*
 * Describes EventRecord to ObjectBox: its class, name, numeric id, the factory for
 * EventRecordCursor, an id getter and one Property per field. Each Property pairs an ordinal,
 * matching its place in FIELDS, with a property id. EventRecordCursor copies those property ids
 * into its offsets, so put writes each field under its id.
 */
package com.ralrilor.game.pbn.modules.events.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class EventRecordEntityInfo implements EntityInfo<EventRecord> {
  public static final Class<EventRecord> ENTITY_CLASS = EventRecord.class;

  public static final CursorFactory<EventRecord> CURSOR_FACTORY = new EventRecordCursor.EventRecordCursorFactory();

  public static final EventRecordIdGetter idGetter = new EventRecordIdGetter();

  /**
   * Kept above the Property fields because static initializers run in order and each Property
   * receives this instance.
   */
  public final static EventRecordEntityInfo entityInfo = new EventRecordEntityInfo();

  public final static Property<EventRecord> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

  public final static Property<EventRecord> userIdProperty = new Property<>(entityInfo, 1, 2, String.class, "userId");

  public final static Property<EventRecord> eventIdProperty = new Property<>(entityInfo, 2, 3, String.class, "eventId");

  public final static Property<EventRecord> nameProperty = new Property<>(entityInfo, 3, 4, String.class, "name");

  public final static Property<EventRecord> stampUrlProperty = new Property<>(entityInfo, 4, 5, String.class, "stampUrl");

  public final static Property<EventRecord> drawingNumProperty = new Property<>(entityInfo, 5, 6, int.class, "drawingNum");

  public final static Property<EventRecord> priceProperty = new Property<>(entityInfo, 6, 7, int.class, "price");

  public final static Property<EventRecord> eventRecordTimestampProperty = new Property<>(entityInfo, 7, 8, long.class, "eventRecordTimestamp");

  /**
   * Ordinal 8 but property id 10, so ids are not simply ordinal plus one. Code that needs the id
   * must read cornerUrlProperty.id, as the cursor does, rather than derive it.
   */
  public final static Property<EventRecord> cornerUrlProperty = new Property<>(entityInfo, 8, 10, String.class, "cornerUrl");

  /**
   * Same order as the ordinals, 0 through 8; getAllProperties returns this exact array.
   */
  @SuppressWarnings("unchecked")
  public final static Property<EventRecord>[] FIELDS = (Property<EventRecord>[]) new Property<?>[] {
    idProperty,
    userIdProperty,
    eventIdProperty,
    nameProperty,
    stampUrlProperty,
    drawingNumProperty,
    priceProperty,
    eventRecordTimestampProperty,
    cornerUrlProperty
  };

  @Override
  public Property<EventRecord>[] getAllProperties() {
    return FIELDS;
  }

  @Override
  public Class<EventRecord> getEntityClass() {
    return ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "EventRecord";
  }

  @Override
  public int getEntityId() {
    return 20;
  }

  @Override
  public CursorFactory<EventRecord> getCursorFactory() {
    return CURSOR_FACTORY;
  }

  @Override
  public IdGetter<EventRecord> getIdGetter() {
    return idGetter;
  }

  /**
   * EventRecordCursor.getId goes through this, which returns the object's id field.
   */
  public static final class EventRecordIdGetter implements IdGetter<EventRecord> {
    @Override
    public long getId(EventRecord object) {
      return object.getId();
    }
  }
}
