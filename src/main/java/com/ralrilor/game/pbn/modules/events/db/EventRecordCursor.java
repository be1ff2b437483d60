/*
 * Writes EventRecord objects into an ObjectBox store, using the property ids from
 * EventRecordEntityInfo as slot keys. put sends four strings in an opening native call. It then
 * closes the write with cornerUrl, the timestamp and two int fields, and stores the returned id on
 * the object. The nested factory is the one the entity info hands the store.
 */
package com.ralrilor.game.pbn.modules.events.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class EventRecordCursor extends Cursor<EventRecord> {
  public static final EventRecordEntityInfo.EventRecordIdGetter idGetter = EventRecordEntityInfo.idGetter;

  public static final int userIdOffset = EventRecordEntityInfo.userIdProperty.id;

  public static final int eventIdOffset = EventRecordEntityInfo.eventIdProperty.id;

  public static final int nameOffset = EventRecordEntityInfo.nameProperty.id;

  public static final int stampUrlOffset = EventRecordEntityInfo.stampUrlProperty.id;

  public static final int drawingNumOffset = EventRecordEntityInfo.drawingNumProperty.id;

  public static final int priceOffset = EventRecordEntityInfo.priceProperty.id;

  public static final int eventRecordTimestampOffset = EventRecordEntityInfo.eventRecordTimestampProperty.id;

  public static final int cornerUrlOffset = EventRecordEntityInfo.cornerUrlProperty.id;

  public EventRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, EventRecordEntityInfo.entityInfo, boxStore);
  }

  @Override
  public long getId(EventRecord entity) {
    return idGetter.getId(entity);
  }

  /**
   * @return Entity ID (not an Cursor ID thing)
   */
  @Override
  public long put(EventRecord entity) {
    String userId = entity.getUserId();
    int __id2 = userId != null ? userIdOffset : 0;
    String eventId = entity.getEventId();
    int __id3 = eventId != null ? eventIdOffset : 0;
    String name = entity.getName();
    int __id4 = name != null ? nameOffset : 0;
    String stampUrl = entity.getStampUrl();
    int __id5 = stampUrl != null ? stampUrlOffset : 0;

    // The opening call (flag 1, key 0) carries userId, eventId, name and stampUrl, each with id 0
    // when null so its slot is skipped. The closing call must come after it.
    collect400000(cursor, 0, 1, __id2, userId, __id3, eventId, __id4, name, __id5, stampUrl);
    String cornerUrl = entity.getCornerUrl();
    int __id10 = cornerUrl != null ? cornerUrlOffset : 0;
    // Flag 2 ends the write and supplies the object's id. cornerUrl fills the one used string
    // slot. The long slots take eventRecordTimestamp, drawingNum and price, with the two ints
    // widened to long, and every int, float and double slot is left at id 0.
    long __assignedId = collect313311(cursor, entity.getId(), 2, __id10, cornerUrl, 0, null, 0, null, 0, null, eventRecordTimestampOffset, entity.getEventRecordTimestamp(), drawingNumOffset, entity.getDrawingNum(), priceOffset, entity.getPrice(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    entity.setId(__assignedId);

    return __assignedId;
  }

  public static final class EventRecordCursorFactory implements CursorFactory<EventRecord> {
    @Override
    public Cursor<EventRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new EventRecordCursor(tx, cursor, boxStore);
    }
  }
}
