/*
 * Describes PropsEntity to ObjectBox: its class, name, model entity id, twelve properties with
 * their ordinals and ids, the cursor factory and the id getter. PropsEntityCursor reads every
 * property id from here. isSumData names NullToEmptyStringConverter, with String as its stored
 * type.
 */
package com.ralrilor.game.pbn.modules.user;

import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "PropsEntity".
 */
public final class PropsEntityInfo implements EntityInfo<PropsEntity> {
    public static final Class<PropsEntity> entityClass = PropsEntity.class;

    public static final CursorFactory<PropsEntity> cursorFactory = new PropsEntityCursor.PropsEntityCursorFactory();

    public static final PropsEntityIdGetter idGetter = new PropsEntityIdGetter();

    /**
     * Declared before the Property fields, which pass it to their constructors. Static fields
     * initialize top to bottom, so it would still be null if moved below them.
     */
    public static final PropsEntityInfo INSTANCE = new PropsEntityInfo();

    /**
     * Second and third arguments are ordinal and property id; the true flag marks this long as the
     * object id, stored as "id".
     */
    public final static Property<PropsEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<PropsEntity> dataIdProperty = new Property<>(INSTANCE, 1, 2, String.class, "dataId");
    public final static Property<PropsEntity> userIdProperty = new Property<>(INSTANCE, 2, 3, String.class, "userId");
    public final static Property<PropsEntity> actionCodeProperty = new Property<>(INSTANCE, 3, 4, String.class, "actionCode");
    public final static Property<PropsEntity> drawingUidProperty = new Property<>(INSTANCE, 4, 5, String.class, "drawingUid");
    public final static Property<PropsEntity> bulbPropProperty = new Property<>(INSTANCE, 5, 6, int.class, "bulbProp");
    public final static Property<PropsEntity> magicPropProperty = new Property<>(INSTANCE, 6, 7, int.class, "magicProp");
    public final static Property<PropsEntity> stoneProperty = new Property<>(INSTANCE, 7, 8, int.class, "stone");
    /**
     * Ordinal and id order diverge here: receiveTime is ordinal 8 with id 10, and syncTimestamp is
     * ordinal 9 with id 9. Code must therefore look ids up rather than assume they follow
     * ordinals.
     */
    public final static Property<PropsEntity> receiveTimeProperty = new Property<>(INSTANCE, 8, 10, long.class, "receiveTime");
    public final static Property<PropsEntity> syncTimestampProperty = new Property<>(INSTANCE, 9, 9, long.class, "syncTimestamp");
    public final static Property<PropsEntity> isSyncProperty = new Property<>(INSTANCE, 10, 11, boolean.class, "isSync");
    /**
     * The extra arguments give the non-id flag, the stored name, the converter class and the
     * String type it maps to. The cursor keeps its own instance of the same converter.
     */
    public final static Property<PropsEntity> isSumDataProperty = new Property<>(INSTANCE, 11, 12, String.class, "isSumData",
            false,
            "isSumData",
            NullToEmptyStringConverter.class,
            String.class);

    /**
     * Listed in ordinal order, 0 to 11; getAllProperties returns this same array.
     */
    public final static Property[] allProperties = new Property[]{idProperty, dataIdProperty, userIdProperty, actionCodeProperty, drawingUidProperty, bulbPropProperty, magicPropProperty, stoneProperty, receiveTimeProperty, syncTimestampProperty, isSyncProperty, isSumDataProperty};

    @Override
    public Property[] getAllProperties() {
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
    public int getEntityId() {
        // Must match this entity's id in the store's model.
        return 13;
    }

    @Override
    public CursorFactory<PropsEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<PropsEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * ID getter for PropsEntity.
     */
    public final static class PropsEntityIdGetter implements IdGetter<PropsEntity> {
        @Override
        public long getId(PropsEntity entity) {
            return entity.getId();
        }
    }
}
