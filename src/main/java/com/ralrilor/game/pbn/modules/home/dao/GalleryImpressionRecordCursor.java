/*
 * Writes GalleryImpressionRecord objects, each holding a paint id, a category name and a count,
 * into the ObjectBox store. One native call both opens and closes the write and returns the stored
 * id, which put copies back onto the object.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class GalleryImpressionRecordCursor extends Cursor<GalleryImpressionRecord> {

  public static final class GalleryImpressionRecordCursorFactory implements CursorFactory<GalleryImpressionRecord> {
    @Override
    public Cursor<GalleryImpressionRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      return new GalleryImpressionRecordCursor(tx, cursorHandle, boxStore);
    }}

  public static final GalleryImpressionRecordEntityInfo.GalleryImpressionRecordIdGetter idGetter = GalleryImpressionRecordEntityInfo.idGetter;

  public static final int paintIdColumn = GalleryImpressionRecordEntityInfo.paintIdProperty.id;
  public static final int cateNameColumn = GalleryImpressionRecordEntityInfo.cateNameProperty.id;
  public static final int countColumn = GalleryImpressionRecordEntityInfo.countProperty.id;


  public GalleryImpressionRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, GalleryImpressionRecordEntityInfo.instance, boxStore);
  }

  @Override
  public long getId(GalleryImpressionRecord entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(GalleryImpressionRecord entity) {
    String paintId = entity.getPaintId();
    // A column of 0 for a null string makes the call skip that slot, so a null paint id or
    // category name is not written.
    int paintIdIndex = paintId != null ? paintIdColumn : 0;
    String cateName = entity.getCateName();
    int cateNameIndex = cateName != null ? cateNameColumn : 0;
    // Flag 3 combines opening and closing, so this one call performs the whole put with the
    // object's own id. count takes the first numeric slot, and every other slot is 0 or null.
    long id = collect313311(
        cursor, entity.getId(), 3, paintIdIndex, paintId, cateNameIndex, cateName, 0, null, 0, null,
         countColumn, entity.getCount(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

    // Kept on the object so that a later put updates the same record.
    entity.setId(id);

    return id;
  }
}
