/*
 * Describes the ColoringEntity entity to ObjectBox: its class, name and entity id, a Property for
 * each of its twenty stored fields, the factory that builds ColoringEntityCursor and the getter
 * that reads an object's id. ColoringEntityCursor copies each property id as its column number, so
 * a property id changed here changes where the cursor writes. __ALL_PROPERTIES gives the fields in
 * ordinal order.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import com.ralrilor.game.pbn.db.convert.EventInfoConverter;
import com.ralrilor.game.pbn.db.convert.LabelMapConverter;

import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class ColoringEntityEntityInfo implements EntityInfo<ColoringEntity> {

  public static final Class<ColoringEntity> __ENTITY_CLASS = ColoringEntity.class;

  public static final CursorFactory<ColoringEntity> __CURSOR_FACTORY = new ColoringEntityCursor.ColoringEntityCursorFactory();

  public static final ColoringEntityIdGetter idGetter = new ColoringEntityIdGetter();

  /**
   * Static fields initialise in source order, so instance has to be set before the properties
   * below are built, because each one is handed instance as its owner.
   */
  public static final ColoringEntityEntityInfo instance = new ColoringEntityEntityInfo();

  /**
   * The constructor arguments are owner, ordinal, property id, stored type and name, followed, for
   * the id property, by a flag marking it as the id and its stored name.
   */
  public static final Property<ColoringEntity> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

  /**
   * Property ids do not follow the ordinals: difficulty has ordinal 1 but id 23, and the ids here
   * run from 23 up to 42, skipping 40.
   */
  public static final Property<ColoringEntity> difficultyProperty = new Property<>(instance, 1, 23, int.class, "difficulty");

  public static final Property<ColoringEntity> drawingPriceUnitProperty = new Property<>(instance, 2, 24, String.class, "drawingPriceUnit");

  /**
   * Stored as a String and exposed as a LabelMap; LabelMapConverter, named here, maps between the
   * two, and the cursor keeps its own instance of it for writes.
   */
  public static final Property<ColoringEntity> labelMapProperty = new Property<>(instance, 3, 25, String.class, "labelMap", false, "labelMap", LabelMapConverter.class, LabelMap.class);

  public static final Property<ColoringEntity> nameProperty = new Property<>(instance, 4, 26, String.class, "name");

  public static final Property<ColoringEntity> priceProperty = new Property<>(instance, 5, 27, int.class, "price");

  public static final Property<ColoringEntity> resTypeProperty = new Property<>(instance, 6, 28, String.class, "resType");

  public static final Property<ColoringEntity> thumbnailFileProperty = new Property<>(instance, 7, 29, String.class, "thumbnailFile");

  /**
   * The field keeps the String type on both the stored side and the object side and only passes
   * through the named converter.
   */
  public static final Property<ColoringEntity> finishFileProperty = new Property<>(instance, 8, 34, String.class, "finishFile", false, "finishFile", NullToEmptyStringConverter.class, String.class);

  public static final Property<ColoringEntity> gifFileProperty = new Property<>(instance, 9, 36, String.class, "gifFile", false, "gifFile", NullToEmptyStringConverter.class, String.class);

  public static final Property<ColoringEntity> coloringIdProperty = new Property<>(instance, 10, 30, String.class, "coloringId");

  /**
   * A String array kept as a single property; the cursor writes it with its own string-array call.
   */
  public static final Property<ColoringEntity> unlockModeListProperty = new Property<>(instance, 11, 31, String[].class, "unlockModeList");

  public static final Property<ColoringEntity> zipFileProperty = new Property<>(instance, 12, 32, String.class, "zipFile");

  /**
   * Stored as a boolean, which the cursor writes as 1 or 0.
   */
  public static final Property<ColoringEntity> zipEncryptProperty = new Property<>(instance, 13, 33, boolean.class, "zipEncrypt");

  public static final Property<ColoringEntity> authorProperty = new Property<>(instance, 14, 35, String.class, "author", false, "author", NullToEmptyStringConverter.class, String.class);

  /**
   * A boxed Integer, so the field may be null; the cursor skips it when it is.
   */
  public static final Property<ColoringEntity> widthProperty = new Property<>(instance, 15, 38, Integer.class, "width");

  public static final Property<ColoringEntity> heightProperty = new Property<>(instance, 16, 39, Integer.class, "height");

  /**
   * EventInfo objects are stored as strings through EventInfoConverter.
   */
  public static final Property<ColoringEntity> eventInfoProperty = new Property<>(instance, 17, 37, String.class, "eventInfo", false, "eventInfo", EventInfoConverter.class, EventInfo.class);

  public static final Property<ColoringEntity> finishedVideoUrlProperty = new Property<>(instance, 18, 41, String.class, "finishedVideoUrl");

  public static final Property<ColoringEntity> finishedGifFileProperty = new Property<>(instance, 19, 42, String.class, "finishedGifFile", false, "finishedGifFile", NullToEmptyStringConverter.class, String.class);

  /**
   * Ordinals 0 to 19 index this array, so a new property must be added at the position that
   * matches its ordinal.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      idProperty,
      difficultyProperty,
      drawingPriceUnitProperty,
      labelMapProperty,
      nameProperty,
      priceProperty,
      resTypeProperty,
      thumbnailFileProperty,
      finishFileProperty,
      gifFileProperty,
      coloringIdProperty,
      unlockModeListProperty,
      zipFileProperty,
      zipEncryptProperty,
      authorProperty,
      widthProperty,
      heightProperty,
      eventInfoProperty,
      finishedVideoUrlProperty,
      finishedGifFileProperty
  };

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getEntityName() {
    return "ColoringEntity";
  }

  @Override
  public int getEntityId() {
    // Fixed entity id for ColoringEntity.
    return 2;
  }

  @Override
  public Class<ColoringEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<ColoringEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<ColoringEntity> getIdGetter() {
    return idGetter;
  }

  public static final class ColoringEntityIdGetter implements IdGetter<ColoringEntity> {
    @Override
    public long getId(ColoringEntity object) {
      return object.getId();
    }
  }
}
