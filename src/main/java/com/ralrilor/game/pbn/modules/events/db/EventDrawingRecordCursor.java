/*
 * Writes EventDrawingRecord objects into an ObjectBox store, using the property ids of
 * EventDrawingRecordEntityInfo as slot keys. put splits the write across two native calls: the
 * four strings go first, then the timestamps, the sync flag and the object's key. The nested
 * factory is what the entity info hands the store for creating these cursors.
 */
package com.ralrilor.game.pbn.modules.events.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class EventDrawingRecordCursor extends Cursor<EventDrawingRecord> {
  public static final EventDrawingRecordEntityInfo.EventDrawingRecordIdGetter idGetter = EventDrawingRecordEntityInfo.idGetter;

  public static final int dataIdOffset = EventDrawingRecordEntityInfo.dataIdProperty.id;

  public static final int userIdOffset = EventDrawingRecordEntityInfo.userIdProperty.id;

  public static final int eventIdOffset = EventDrawingRecordEntityInfo.eventIdProperty.id;

  public static final int drawingUidOffset = EventDrawingRecordEntityInfo.drawingUidProperty.id;

  public static final int drawingTimestampOffset = EventDrawingRecordEntityInfo.drawingTimestampProperty.id;

  public static final int eventReceiveTimeOffset = EventDrawingRecordEntityInfo.eventReceiveTimeProperty.id;

  public static final int syncTimestampOffset = EventDrawingRecordEntityInfo.syncTimestampProperty.id;

  public static final int isSyncOffset = EventDrawingRecordEntityInfo.isSyncProperty.id;

  public EventDrawingRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, EventDrawingRecordEntityInfo.entityInfo, boxStore);
  }

  @Override
  public long getId(EventDrawingRecord entity) {
    return idGetter.getId(entity);
  }

  /**
   * @return Entity ID (not an Cursor ID thing)
   */
  @Override
  public long put(EventDrawingRecord entity) {
    String dataId = entity.getDataId();
    // A null string gets id 0 in place of its offset so its slot is skipped; all four strings
    // follow this rule.
    int __id2 = dataId != null ? dataIdOffset : 0;
    String userId = entity.getUserId();
    int __id3 = userId != null ? userIdOffset : 0;
    String eventId = entity.getEventId();
    int __id4 = eventId != null ? eventIdOffset : 0;
    String drawingUid = entity.getDrawingUid();
    int __id5 = drawingUid != null ? drawingUidOffset : 0;

    // Flag 1 opens the write and passes key 0. The object's id goes with the closing call below,
    // so this call must run first.
    collect400000(cursor, 0, 1, __id2, dataId, __id3, userId, __id4, eventId, __id5, drawingUid);
    // Flag 2 closes the write, so it must follow the call above. Its four long slots hold
    // drawingTimestamp, eventReceiveTime, syncTimestamp and isSync as 1 or 0. The returned id is
    // stored back so a new object keeps its assigned id.
    long __assignedId = collect004000(cursor, entity.getId(), 2, drawingTimestampOffset, entity.getDrawingTimestamp(), eventReceiveTimeOffset, entity.getEventReceiveTime(), syncTimestampOffset, entity.getSyncTimestamp(), isSyncOffset, entity.isSync() ? 1 : 0);
    entity.setId(__assignedId);

    return __assignedId;
  }

  public static final class EventDrawingRecordCursorFactory implements CursorFactory<EventDrawingRecord> {
    @Override
    public Cursor<EventDrawingRecord> createCursor(Transaction tx, long cursor,
        BoxStore boxStore) {
      return new EventDrawingRecordCursor(tx, cursor, boxStore);
    }
  }
}
