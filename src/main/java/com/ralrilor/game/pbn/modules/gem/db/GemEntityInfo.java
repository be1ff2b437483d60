/*
 * Describes GemEntity to ObjectBox: its class, cursor factory, id getter, name, entity id, and one
 * Property per field. Each Property records the field's ordinal, its property id, its Java type
 * and its name. For three Strings it also records the converter that GemEntityCursor applies.
 * GemEntityCursor reads its property ids from here when it writes an entity.
 */
package com.ralrilor.game.pbn.modules.gem.db;

import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

public final class GemEntityInfo implements EntityInfo<GemEntity> {

    public static final Class<GemEntity> ENTITY_CLASS = GemEntity.class;
    public static final CursorFactory<GemEntity> CURSOR_FACTORY = new GemEntityCursor.GemEntityCursorFactory();
    public static final GemEntityIdGetter ID_GETTER = new GemEntityIdGetter();
    /**
     * INSTANCE must be created before the properties below, because each Property receives it
     * during static initialisation; if it were declared later, they would get null.
     */
    public static final GemEntityInfo INSTANCE = new GemEntityInfo();

    /**
     * The arguments are the ordinal, then the property id; true marks id as the id property.
     */
    public final static Property<GemEntity> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<GemEntity> dataId = new Property<>(INSTANCE, 1, 2, String.class, "dataId");
    public final static Property<GemEntity> userId = new Property<>(INSTANCE, 2, 3, String.class, "userId");
    public final static Property<GemEntity> actionCode = new Property<>(INSTANCE, 3, 4, String.class, "actionCode");
    public final static Property<GemEntity> stoneAdd = new Property<>(INSTANCE, 4, 5, int.class, "stoneAdd");
    public final static Property<GemEntity> drawingUid = new Property<>(INSTANCE, 5, 6, String.class, "drawingUid");
    public final static Property<GemEntity> albumUid = new Property<>(INSTANCE, 6, 7, String.class, "albumUid");
    /**
     * From here on, ordinal and property id differ: stampUid is ordinal 7 but id 10, and
     * receiveTimestamp is ordinal 9 but id 8.
     */
    public final static Property<GemEntity> stampUid = new Property<>(INSTANCE, 7, 10, String.class, "stampUid", false, "stampUid", NullToEmptyStringConverter.class, String.class);
    public final static Property<GemEntity> actionUid = new Property<>(INSTANCE, 8, 12, String.class, "actionUid", false, "actionUid", NullToEmptyStringConverter.class, String.class);
    public final static Property<GemEntity> receiveTimestamp = new Property<>(INSTANCE, 9, 8, long.class, "receiveTimestamp");
    public final static Property<GemEntity> syncTimestamp = new Property<>(INSTANCE, 10, 9, long.class, "syncTimestamp");
    public final static Property<GemEntity> isSync = new Property<>(INSTANCE, 11, 11, boolean.class, "isSync");
    public final static Property<GemEntity> isSumData = new Property<>(INSTANCE, 12, 13, String.class, "isSumData", false, "isSumData", NullToEmptyStringConverter.class, String.class);

    /**
     * Listed in ordinal order, 0 to 12.
     */
    public final static Property[] allProperties = new Property[]{id, dataId, userId, actionCode, stoneAdd, drawingUid, albumUid, stampUid, actionUid, receiveTimestamp, syncTimestamp, isSync, isSumData};

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
     public Class<GemEntity> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
     public CursorFactory<GemEntity> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public IdGetter<GemEntity> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return 17;
    }

    @Override
    public String getEntityName() {
        return "GemEntity";
    }

    /**
     * Reads the id straight from the entity; GemEntityCursor.getId goes through this getter.
     */
    public static final class GemEntityIdGetter implements IdGetter<GemEntity> {
        @Override
        public long getId(GemEntity object) {
            return object.getId();
        }
    }

}
