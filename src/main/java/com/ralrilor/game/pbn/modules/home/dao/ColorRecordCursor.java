/*
 * Writes ColorRecord objects into the ObjectBox store. put reads each field and turns the integer
 * record list into a string through IntList2StringConverter. It then hands the values to the
 * native cursor in two collect calls. The first call opens the record with the strings and most of
 * the numbers; the second adds the sync and delete values, carries the object's current id,
 * finishes the write and returns the stored id. Column numbers are copied once from the property
 * ids in ColorRecordEntityInfo, so the two classes must stay in step.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import com.ralrilor.game.pbn.db.convert.IntList2StringConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import io.objectbox.internal.CursorFactory;

public final class ColorRecordCursor extends Cursor<ColorRecord> {

  /**
   * Lets the store build a cursor of this type for a given transaction; ColorRecordEntityInfo
   * hands out one shared instance of this factory.
   */
  public static final class ColorRecordCursorFactory implements CursorFactory<ColorRecord> {
    @Override
    public Cursor<ColorRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      return new ColorRecordCursor(tx, cursorHandle, boxStore);
    }}

  public static final ColorRecordEntityInfo.ColorRecordIdGetter idGetter = ColorRecordEntityInfo.idGetter;
  /**
   * Instance field, so each cursor owns its own converter for the record list.
   */
  public final IntList2StringConverter recordListConverter = new IntList2StringConverter();

  public static final int userIdColumn = ColorRecordEntityInfo.userIdProperty.id;
  public static final int coloringIdColumn = ColorRecordEntityInfo.coloringIdProperty.id;
  public static final int areaCountColumn = ColorRecordEntityInfo.areaCountProperty.id;
  public static final int usePropTimesColumn = ColorRecordEntityInfo.usePropTimesProperty.id;
  public static final int useMagicTimesColumn = ColorRecordEntityInfo.useMagicTimesProperty.id;
  public static final int recordListColumn = ColorRecordEntityInfo.recordListProperty.id;
  public static final int updateTimeColumn = ColorRecordEntityInfo.updateTimeProperty.id;
  public static final int createTimeColumn = ColorRecordEntityInfo.createTimeProperty.id;
  public static final int fillingTimeColumn = ColorRecordEntityInfo.fillingTimeProperty.id;
  public static final int isSyncColumn = ColorRecordEntityInfo.isSyncProperty.id;
  public static final int syncTimestampColumn = ColorRecordEntityInfo.syncTimestampProperty.id;
  public static final int isDeleteColumn = ColorRecordEntityInfo.isDeleteProperty.id;


  public ColorRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ColorRecordEntityInfo.instance, boxStore);
  }

  @Override
  public long getId(ColorRecord entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(ColorRecord entity) {
    String userId = entity.getUserId();
    // A column of 0 tells the collect call to skip that slot, so a null user id, coloring id or
    // record list is simply not written.
    int userIdIndex = userId != null ? userIdColumn : 0;
    String coloringId = entity.getColoringId();
    int coloringIdIndex = coloringId != null ? coloringIdColumn : 0;
    List<Integer> recordList = entity.getRecordList();
    int recordListIndex = recordList != null ? recordListColumn : 0;
    // The converter runs only on a non-null list; a null list gives neither a string nor a column.
    String recordListStr = recordListIndex != 0 ? recordListConverter.convertToDatabaseValue(recordList) : null;

    // Flag 1 marks the opening call of a two-part put, with key 0 because the id is only applied
    // in the closing call. The slots are three strings, one unused byte array (0, null), three
    // longs and three ints, then a float and a double that are both unused.
    collect313311(
        cursor, 0, 1, userIdIndex, userId, coloringIdIndex, coloringId, recordListIndex, recordListStr, 0, null,
        updateTimeColumn, entity.getUpdateTime(), createTimeColumn, entity.getCreateTime(),
        fillingTimeColumn, entity.getFillingTime(), areaCountColumn, entity.getAreaCount(),
        usePropTimesColumn, entity.getUsePropTimes(), useMagicTimesColumn, entity.getUseMagicTimes(),
        0, 0.0F, 0, 0.0);

    // Flag 2 closes the put, and the booleans go in as 1 or 0 in long slots. The returned id is
    // the one the store kept, which is newly assigned when the object came in with id 0.
    long id = collect004000(
        cursor, entity.getId(), 2, syncTimestampColumn, entity.getSyncTimestamp(), isSyncColumn, entity.isSync() ? 1 : 0,
        isDeleteColumn, entity.isDelete() ? 1 : 0, 0, 0);
    // Written back so that a later put of the same object updates this record instead of adding
    // another.
    entity.setId(id);

    return id;
  }
}
