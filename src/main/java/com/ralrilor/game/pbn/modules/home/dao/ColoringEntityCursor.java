/*
 * Writes ColoringEntity objects into the ObjectBox store. put spreads the object's twenty fields,
 * id included, over five native calls made in a fixed order. The string array goes first and opens
 * the write, three calls of four strings each follow, and a final call with strings and numbers
 * carries the object's id, closes the write and returns the stored id. The label map and event
 * info objects become strings through their converters, and four file or author strings pass
 * through null-to-empty converters. Column numbers come from the property ids in
 * ColoringEntityEntityInfo.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import com.ralrilor.game.pbn.db.convert.EventInfoConverter;
import com.ralrilor.game.pbn.db.convert.LabelMapConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;

public final class ColoringEntityCursor extends Cursor<ColoringEntity> {

  public static final class ColoringEntityCursorFactory implements CursorFactory<ColoringEntity> {
    @Override
    public Cursor<ColoringEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      return new ColoringEntityCursor(tx, cursorHandle, boxStore);
    }}

  public static final ColoringEntityEntityInfo.ColoringEntityIdGetter idGetter = ColoringEntityEntityInfo.idGetter;
  /**
   * Each converted field has its own converter instance per cursor; the four
   * NullToEmptyStringConverter fields are separate objects that do the same job.
   */
  public final LabelMapConverter labelMapConverter = new LabelMapConverter();
  public final NullToEmptyStringConverter finishFileConverter = new NullToEmptyStringConverter();
  public final NullToEmptyStringConverter gifFileConverter = new NullToEmptyStringConverter();
  public final NullToEmptyStringConverter authorConverter = new NullToEmptyStringConverter();
  public final EventInfoConverter eventInfoConverter = new EventInfoConverter();
  public final NullToEmptyStringConverter finishedGifFileConverter = new NullToEmptyStringConverter();

  public static final int difficultyColumn = ColoringEntityEntityInfo.difficultyProperty.id;
  public static final int drawingPriceUnitColumn = ColoringEntityEntityInfo.drawingPriceUnitProperty.id;
  public static final int labelMapColumn = ColoringEntityEntityInfo.labelMapProperty.id;
  public static final int nameColumn = ColoringEntityEntityInfo.nameProperty.id;
  public static final int priceColumn = ColoringEntityEntityInfo.priceProperty.id;
  public static final int resTypeColumn = ColoringEntityEntityInfo.resTypeProperty.id;
  public static final int thumbnailFileColumn = ColoringEntityEntityInfo.thumbnailFileProperty.id;
  public static final int finishFileColumn = ColoringEntityEntityInfo.finishFileProperty.id;
  public static final int gifFileColumn = ColoringEntityEntityInfo.gifFileProperty.id;
  public static final int coloringIdColumn = ColoringEntityEntityInfo.coloringIdProperty.id;
  public static final int unlockModeListColumn = ColoringEntityEntityInfo.unlockModeListProperty.id;
  public static final int zipFileColumn = ColoringEntityEntityInfo.zipFileProperty.id;
  public static final int zipEncryptColumn = ColoringEntityEntityInfo.zipEncryptProperty.id;
  public static final int authorColumn = ColoringEntityEntityInfo.authorProperty.id;
  public static final int widthColumn = ColoringEntityEntityInfo.widthProperty.id;
  public static final int heightColumn = ColoringEntityEntityInfo.heightProperty.id;
  public static final int eventInfoColumn = ColoringEntityEntityInfo.eventInfoProperty.id;
  public static final int finishedVideoUrlColumn = ColoringEntityEntityInfo.finishedVideoUrlProperty.id;
  public static final int finishedGifFileColumn = ColoringEntityEntityInfo.finishedGifFileProperty.id;


  public ColoringEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ColoringEntityEntityInfo.instance, boxStore);
  }

  @Override
  public long getId(ColoringEntity entity) {
    return idGetter.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(ColoringEntity entity) {
    String[] unlockModeList = entity.getUnlockModeList();
    int unlockModeListIndex = unlockModeList != null ? unlockModeListColumn : 0;
    // Flag 1 opens the multi-part put with key 0. This call must stay first, because it is the one
    // that carries the opening flag.
    collectStringArray(cursor, 0, 1, unlockModeListIndex, unlockModeList);

    String drawingPriceUnit = entity.getDrawingPriceUnit();
    int drawingPriceUnitIndex = drawingPriceUnit != null ? drawingPriceUnitColumn : 0;
    LabelMap labelMap = entity.getLabelMap();
    int labelMapIndex = labelMap != null ? labelMapColumn : 0;
    String name = entity.getName();
    int nameIndex = name != null ? nameColumn : 0;
    String resType = entity.getResType();
    int resTypeIndex = resType != null ? resTypeColumn : 0;
    // Flag 0 marks a middle call that neither opens nor closes the write. The label map is
    // converted to its stored string only when it is present; otherwise its column is 0 and the
    // slot is skipped.
    collect400000(cursor, 0, 0, drawingPriceUnitIndex, drawingPriceUnit, labelMapIndex, labelMapIndex != 0 ? labelMapConverter.convertToDatabaseValue(labelMap) : null, nameIndex, name, resTypeIndex, resType);

    String thumbnailFile = entity.getThumbnailFile();
    int thumbnailFileIndex = thumbnailFile != null ? thumbnailFileColumn : 0;
    String finishFile = entity.getFinishFile();
    int finishFileIndex = finishFile != null ? finishFileColumn : 0;
    String gifFile = entity.getGifFile();
    int gifFileIndex = gifFile != null ? gifFileColumn : 0;
    String coloringId = entity.getColoringId();
    int coloringIdIndex = coloringId != null ? coloringIdColumn : 0;
    // finishFile and gifFile go through NullToEmptyStringConverter only when they are non-null,
    // since a null value already has column 0; a null file name is therefore left out of the
    // write.
    collect400000(cursor, 0, 0, thumbnailFileIndex, thumbnailFile, finishFileIndex, finishFileIndex != 0 ? finishFileConverter.convertToDatabaseValue(finishFile) : null, gifFileIndex, gifFileIndex != 0 ? gifFileConverter.convertToDatabaseValue(gifFile) : null, coloringIdIndex, coloringId);

    String zipFile = entity.getZipFile();
    int zipFileIndex = zipFile != null ? zipFileColumn : 0;
    String author = entity.getAuthor();
    int authorIndex = author != null ? authorColumn : 0;
    EventInfo eventInfo = entity.getEventInfo();
    int eventInfoIndex = eventInfo != null ? eventInfoColumn : 0;
    String finishedVideoUrl = entity.getFinishedVideoUrl();
    int finishedVideoUrlIndex = finishedVideoUrl != null ? finishedVideoUrlColumn : 0;
    // Author and event info follow the same pattern: they are converted only when present and
    // skipped through column 0 when null.
    collect400000(cursor, 0, 0, zipFileIndex, zipFile, authorIndex, authorIndex != 0 ? authorConverter.convertToDatabaseValue(author) : null, eventInfoIndex, eventInfoIndex != 0 ? eventInfoConverter.convertToDatabaseValue(eventInfo) : null, finishedVideoUrlIndex, finishedVideoUrl);

    String finishedGifFile = entity.getFinishedGifFile();
    int finishedGifFileIndex = finishedGifFile != null ? finishedGifFileColumn : 0;
    // width and height are nullable Integers. A null one gets column 0 and a placeholder value of
    // 0, and intValue is called only after the null check, so null is never unboxed.
    Integer width = entity.getWidth();
    int widthIndex = width != null ? widthColumn : 0;
    Integer height = entity.getHeight();
    int heightIndex = height != null ? heightColumn : 0;
    // Flag 2 closes the put and carries the object's id. The first string slot holds
    // finishedGifFile, and the other two string slots and the byte-array slot are unused (0,
    // null). The numeric pairs then take difficulty, price, width, height and zipEncrypt (as 1 or
    // 0) in that order, and the remaining pairs are padded with zeros.
    long id = collect313311(
        cursor, entity.getId(), 2, finishedGifFileIndex, finishedGifFileIndex != 0 ? finishedGifFileConverter.convertToDatabaseValue(finishedGifFile) : null, 0, null,  0, null,  0, null,
        difficultyColumn, entity.getDifficulty(),  priceColumn, entity.getPrice(),
        widthIndex, widthIndex != 0 ? width.intValue() : 0,  heightIndex, heightIndex != 0 ? height.intValue() : 0,
        zipEncryptColumn, entity.getZipEncrypt() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);

    // Stores the id the put returned, so the same object is updated on its next put.
    entity.setId(id);

    return id;
  }
}
