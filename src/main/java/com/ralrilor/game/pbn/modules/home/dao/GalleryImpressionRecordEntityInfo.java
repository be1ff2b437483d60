/*
 * Describes the GalleryImpressionRecord entity to ObjectBox: its class, its name, entity id 37,
 * four properties (id, paint id, category name and count), the factory for
 * GalleryImpressionRecordCursor and the id getter. The cursor reads its column numbers from the
 * property ids declared here.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class GalleryImpressionRecordEntityInfo implements EntityInfo<GalleryImpressionRecord> {

  public static final Class<GalleryImpressionRecord> __ENTITY_CLASS = GalleryImpressionRecord.class;

  public static final CursorFactory<GalleryImpressionRecord> __CURSOR_FACTORY = new GalleryImpressionRecordCursor.GalleryImpressionRecordCursorFactory();

  public static final GalleryImpressionRecordIdGetter idGetter = new GalleryImpressionRecordIdGetter();

  /**
   * Must stay above the properties, since static fields initialise in order and each property
   * receives instance as its owner.
   */
  public static final GalleryImpressionRecordEntityInfo instance = new GalleryImpressionRecordEntityInfo();

  /**
   * The arguments are owner, ordinal, property id, type and name; here the ordinal plus one equals
   * the property id for all four properties.
   */
  public static final Property<GalleryImpressionRecord> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

  public static final Property<GalleryImpressionRecord> paintIdProperty = new Property<>(instance, 1, 2, String.class, "paintId");

  public static final Property<GalleryImpressionRecord> cateNameProperty = new Property<>(instance, 2, 3, String.class, "cateName");

  public static final Property<GalleryImpressionRecord> countProperty = new Property<>(instance, 3, 4, int.class, "count");

  /**
   * Positions in this array match the property ordinals 0 to 3.
   */
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      idProperty,
      paintIdProperty,
      cateNameProperty,
      countProperty
  };

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getEntityName() {
    return "GalleryImpressionRecord";
  }

  @Override
  public int getEntityId() {
    return 37;
  }

  @Override
  public Class<GalleryImpressionRecord> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public CursorFactory<GalleryImpressionRecord> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<GalleryImpressionRecord> getIdGetter() {
    return idGetter;
  }

  /**
   * Returns the object's id field; the cursor's getId uses it as well.
   */
  public static final class GalleryImpressionRecordIdGetter implements IdGetter<GalleryImpressionRecord> {
    @Override
    public long getId(GalleryImpressionRecord object) {
      return object.getId();
    }
  }
}
