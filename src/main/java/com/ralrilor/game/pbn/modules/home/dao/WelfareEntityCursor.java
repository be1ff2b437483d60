/*
 * Writes WelfareEntity objects into the ObjectBox store with one native call that both opens and
 * closes the write, then puts the returned id back on the object. Column numbers come from the
 * property ids in WelfareEntityInfo.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class WelfareEntityCursor extends Cursor<WelfareEntity> {

  public static final class WelfareEntityCursorFactory implements CursorFactory<WelfareEntity> {
    @Override
    public Cursor<WelfareEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      return new WelfareEntityCursor(tx, cursorHandle, boxStore);
    }}

  public static final WelfareEntityInfo.WelfareEntityIdGetter idGetter = WelfareEntityInfo.idGetter;

  /**
   * These field names differ from the properties they read. textColumn holds the userId property
   * id, and subText, time, duration, endTime and enabled hold the ids of receiveTime, colorId,
   * syncTime, hasNotified and isSync respectively.
   */
  public static final int textColumn = WelfareEntityInfo.userIdProperty.id;
  public static final int subTextColumn = WelfareEntityInfo.receiveTimeProperty.id;
  public static final int timeColumn = WelfareEntityInfo.colorIdProperty.id;
  public static final int durationColumn = WelfareEntityInfo.syncTimeProperty.id;
  public static final int endTimeColumn = WelfareEntityInfo.hasNotifiedProperty.id;
  public static final int enabledColumn = WelfareEntityInfo.isSyncProperty.id;


  public WelfareEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, WelfareEntityInfo.instance, boxStore);
  }

  @Override
  public long getId(WelfareEntity entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(WelfareEntity entity) {
    String text = entity.getUserId();
    // A null string gets column 0, so the call skips it.
    int textIndex = text != null ? textColumn : 0;
    String time = entity.getColorId();
    int timeIndex = time != null ? timeColumn : 0;
    // Flag 3 performs the whole put. The user id and color id take two string slots. Receive time,
    // sync time and the two booleans (as 1 or 0) then fill the numeric slots in order, and the
    // remaining slots are padded with zeros.
    long id = collect313311(
        cursor, entity.getId(), 3, textIndex, text, timeIndex, time, 0, null, 0, null,
        subTextColumn, entity.getReceiveTime(), durationColumn, entity.getSyncTime(), endTimeColumn, entity.getHasNotified() ? 1 : 0, enabledColumn, entity.isSync() ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

    // Lets the next put of this object update its existing record.
    entity.setId(id);

    return id;
  }
}
