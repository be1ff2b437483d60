/*
 * Describes the LabelTranslate entity to ObjectBox: its class, its name, entity id 10, the id
 * property plus three string properties, the cursor factory and the id getter.
 * LabelTranslateCursor uses the property ids set here as its column numbers.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class LabelTranslateEntityInfo implements EntityInfo<LabelTranslate> {

  public static final Class<LabelTranslate> __ENTITY_CLASS = LabelTranslate.class;

  public static final CursorFactory<LabelTranslate> __CURSOR_FACTORY = new LabelTranslateCursor.LabelTranslateCursorFactory();

  public static final LabelTranslateIdGetter idGetter = new LabelTranslateIdGetter();

  /**
   * Declared before the properties, because static fields initialise in source order and each
   * property takes instance as its owner.
   */
  public static final LabelTranslateEntityInfo instance = new LabelTranslateEntityInfo();

  /**
   * The arguments are owner, ordinal, property id, type and name, and true marks the id property.
   */
  public static final Property<LabelTranslate> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

  public static final Property<LabelTranslate> lanProperty = new Property<>(instance, 1, 2, String.class, "lan");

  public static final Property<LabelTranslate> labelCodeProperty = new Property<>(instance, 2, 3, String.class, "labelCode");

  public static final Property<LabelTranslate> labelValueProperty = new Property<>(instance, 3, 4, String.class, "labelValue");

  /**
   * The array order follows the ordinals 0 to 3.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      idProperty,
      lanProperty,
      labelCodeProperty,
      labelValueProperty
  };

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getEntityName() {
    return "LabelTranslate";
  }

  @Override
  public int getEntityId() {
    return 10;
  }

  @Override
  public Class<LabelTranslate> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<LabelTranslate> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<LabelTranslate> getIdGetter() {
    return idGetter;
  }

  /**
   * Reads the id from the object; LabelTranslateCursor shares this getter.
   */
  public static final class LabelTranslateIdGetter implements IdGetter<LabelTranslate> {
    @Override
    public long getId(LabelTranslate object) {
      return object.getId();
    }
  }
}
