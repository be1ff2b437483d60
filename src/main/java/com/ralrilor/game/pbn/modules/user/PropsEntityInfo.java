package com.ralrilor.game.pbn.modules.user;

import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;
import storage.EntityIdGetter;
import storage.EntityModel;
import storage.EntityProperty;

/**
 * Properties for entity "PropsEntity".
 */
public final class PropsEntityInfo implements EntityModel<PropsEntity> {
    public static final Class<PropsEntity> entityClass = PropsEntity.class;

    public static final CursorFactory<PropsEntity> cursorFactory = new PropsEntityCursor.PropsEntityCursorFactory();

    public static final PropsEntityIdGetter idGetter = new PropsEntityIdGetter();

    /**
     * Must precede the property fields, which take INSTANCE while static fields initialise in text
     * order. Placed after them, each would receive null.
     */
    public static final PropsEntityInfo INSTANCE = new PropsEntityInfo();

    public final static EntityProperty<PropsEntity> idProperty = new EntityProperty<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static EntityProperty<PropsEntity> dataIdProperty = new EntityProperty<>(INSTANCE, 1, 2, String.class, "dataId");
    public final static EntityProperty<PropsEntity> userIdProperty = new EntityProperty<>(INSTANCE, 2, 3, String.class, "userId");
    public final static EntityProperty<PropsEntity> actionCodeProperty = new EntityProperty<>(INSTANCE, 3, 4, String.class, "actionCode");
    public final static EntityProperty<PropsEntity> drawingUidProperty = new EntityProperty<>(INSTANCE, 4, 5, String.class, "drawingUid");
    public final static EntityProperty<PropsEntity> bulbPropProperty = new EntityProperty<>(INSTANCE, 5, 6, int.class, "bulbProp");
    public final static EntityProperty<PropsEntity> magicPropProperty = new EntityProperty<>(INSTANCE, 6, 7, int.class, "magicProp");
    public final static EntityProperty<PropsEntity> stoneProperty = new EntityProperty<>(INSTANCE, 7, 8, int.class, "stone");
    /**
     * The ordinal and property id differ here: receiveTime is ordinal 8 with id 10, and
     * syncTimestamp is ordinal 9 with id 9. PropsEntityCursor writes by id, so swapping these ids
     * would store each value in the other's field.
     */
    public final static EntityProperty<PropsEntity> receiveTimeProperty = new EntityProperty<>(INSTANCE, 8, 10, long.class, "receiveTime");
    public final static EntityProperty<PropsEntity> syncTimestampProperty = new EntityProperty<>(INSTANCE, 9, 9, long.class, "syncTimestamp");
    public final static EntityProperty<PropsEntity> isSyncProperty = new EntityProperty<>(INSTANCE, 10, 11, boolean.class, "isSync");
    /**
     * Declares NullToEmptyStringConverter with String on both sides. PropsEntityCursor calls it
     * only for a non-null isSumData.
     */
    public final static EntityProperty<PropsEntity> isSumDataProperty = new EntityProperty<>(INSTANCE, 11, 12, String.class, "isSumData",
            false,
            "isSumData",
            NullToEmptyStringConverter.class,
            String.class);

    /**
     * Listed in ordinal order, 0 to 11, not by property id.
     */
    public final static EntityProperty[] allProperties = new EntityProperty[]{idProperty, dataIdProperty, userIdProperty, actionCodeProperty, drawingUidProperty, bulbPropProperty, magicPropProperty, stoneProperty, receiveTimeProperty, syncTimestampProperty, isSyncProperty, isSumDataProperty};

    @Override
    public EntityProperty[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<PropsEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "PropsEntity";
    }

    @Override
    public int getEntityTypeId() {
        return 13;
    }

    @Override
    public CursorFactory<PropsEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public EntityIdGetter<PropsEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * ID getter for PropsEntity.
     */
    public final static class PropsEntityIdGetter implements EntityIdGetter<PropsEntity> {
        @Override
        public long getId(PropsEntity entity) {
            return entity.getId();
        }
    }
}
