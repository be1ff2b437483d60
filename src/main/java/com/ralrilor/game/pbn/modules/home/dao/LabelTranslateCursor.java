/*
 * Writes LabelTranslate objects, each holding a language, a label code and a label value, into the
 * ObjectBox store. One native call opens and closes the write, and put then stores the returned id
 * on the object.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class LabelTranslateCursor extends Cursor<LabelTranslate> {

  public static final class LabelTranslateCursorFactory implements CursorFactory<LabelTranslate> {
    @Override
    public Cursor<LabelTranslate> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      return new LabelTranslateCursor(tx, cursorHandle, boxStore);
    }}

  public static final LabelTranslateEntityInfo.LabelTranslateIdGetter idGetter = LabelTranslateEntityInfo.idGetter;

  public static final int lanColumn = LabelTranslateEntityInfo.lanProperty.id;
  public static final int labelCodeColumn = LabelTranslateEntityInfo.labelCodeProperty.id;
  public static final int labelValueColumn = LabelTranslateEntityInfo.labelValueProperty.id;


  public LabelTranslateCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LabelTranslateEntityInfo.instance, boxStore);
  }

  @Override
  public long getId(LabelTranslate entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(LabelTranslate entity) {
    String lan = entity.getLan();
    // A null string gets column 0, which makes the call skip that slot.
    int lanIndex = lan != null ? lanColumn : 0;
    String labelCode = entity.getLabelCode();
    int labelCodeIndex = labelCode != null ? labelCodeColumn : 0;
    String labelValue = entity.getLabelValue();
    int labelValueIndex = labelValue != null ? labelValueColumn : 0;
    // Flag 3 performs the whole put in one call. The three strings fill all three string slots,
    // and every numeric slot is zero because the entity has no numeric field besides its id.
    long id = collect313311(
        cursor, entity.getId(), 3, lanIndex, lan, labelCodeIndex, labelCode, labelValueIndex, labelValue, 0, null,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

    // Lets a later put of this object update the same record.
    entity.setId(id);

    return id;
  }
}
