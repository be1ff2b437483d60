/*
 * Describes the ColorRecord entity to ObjectBox: its class, name and entity id, a Property for
 * each stored field, the factory that builds ColorRecordCursor and the getter that reads an
 * object's id. ColorRecordCursor copies each property id here as its column number, so changing an
 * id changes where the cursor writes. __ALL_PROPERTIES lists the full field set in ordinal order.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import com.ralrilor.game.pbn.db.convert.IntList2StringConverter;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class ColorRecordEntityInfo implements EntityInfo<ColorRecord> {

  public static final Class<ColorRecord> __ENTITY_CLASS = ColorRecord.class;

  public static final CursorFactory<ColorRecord> __CURSOR_FACTORY = new ColorRecordCursor.ColorRecordCursorFactory();

  public static final ColorRecordIdGetter idGetter = new ColorRecordIdGetter();

  /**
   * Static fields initialise from top to bottom, so instance must stay above the properties that
   * are given it as their owner; moved below them, each property would receive null.
   */
  public static final ColorRecordEntityInfo instance = new ColorRecordEntityInfo();

  /**
   * The arguments are owner, ordinal, property id, stored type and name, and true marks the id
   * property. Ordinals run from 0 to 12 and match the positions in __ALL_PROPERTIES, while the
   * property ids do not follow them; for example, usePropTimes has ordinal 4 and id 15.
   */
  public static final Property<ColorRecord> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

  public static final Property<ColorRecord> userIdProperty = new Property<>(instance, 1, 2, String.class, "userId");

  public static final Property<ColorRecord> coloringIdProperty = new Property<>(instance, 2, 3, String.class, "coloringId");

  public static final Property<ColorRecord> areaCountProperty = new Property<>(instance, 3, 4, int.class, "areaCount");

  public static final Property<ColorRecord> usePropTimesProperty = new Property<>(instance, 4, 15, int.class, "usePropTimes");

  public static final Property<ColorRecord> useMagicTimesProperty = new Property<>(instance, 5, 16, int.class, "useMagicTimes");

  /**
   * The value is stored as a String but exposed as a List, and IntList2StringConverter translates
   * between the two; the cursor applies its own instance of the same converter on write.
   */
  public static final Property<ColorRecord> recordListProperty = new Property<>(instance, 6, 5, String.class, "recordList", false, "recordList", IntList2StringConverter.class, List.class);

  public static final Property<ColorRecord> updateTimeProperty = new Property<>(instance, 7, 6, long.class, "updateTime");

  public static final Property<ColorRecord> createTimeProperty = new Property<>(instance, 8, 7, long.class, "createTime");

  public static final Property<ColorRecord> fillingTimeProperty = new Property<>(instance, 9, 13, long.class, "fillingTime");

  public static final Property<ColorRecord> isSyncProperty = new Property<>(instance, 10, 8, boolean.class, "isSync");

  public static final Property<ColorRecord> syncTimestampProperty = new Property<>(instance, 11, 9, long.class, "syncTimestamp");

  public static final Property<ColorRecord> isDeleteProperty = new Property<>(instance, 12, 10, boolean.class, "isDelete");

  /**
   * The array order must match each property's ordinal.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      idProperty,
      userIdProperty,
      coloringIdProperty,
      areaCountProperty,
      usePropTimesProperty,
      useMagicTimesProperty,
      recordListProperty,
      updateTimeProperty,
      createTimeProperty,
      fillingTimeProperty,
      isSyncProperty,
      syncTimestampProperty,
      isDeleteProperty
  };

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getEntityName() {
    return "ColorRecord";
  }

  @Override
  public int getEntityId() {
    // Fixed entity id for ColorRecord, distinct from those of the other entities here (2, 37 and
    // 10).
    return 1;
  }

  @Override
  public Class<ColorRecord> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<ColorRecord> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<ColorRecord> getIdGetter() {
    return idGetter;
  }

  /**
   * Reads the id straight from the object; the cursor's getId also uses it.
   */
  public static final class ColorRecordIdGetter implements IdGetter<ColorRecord> {
    @Override
    public long getId(ColorRecord object) {
      return object.getId();
    }
  }
}
