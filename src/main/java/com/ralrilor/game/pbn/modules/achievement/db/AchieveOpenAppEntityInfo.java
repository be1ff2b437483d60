/*
 * Static metadata that ObjectBox reads for AchieveOpenAppEntity; the cursor copies idGetter and
 * the property ids from here. Each Property gets an ordinal matching its position in
 * allProperties, a property id one higher, its Java type and its name. Only id is flagged as the
 * id property.
 */
package com.ralrilor.game.pbn.modules.achievement.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Entity metadata for {@link AchieveOpenAppEntity}: properties, id getter and cursor factory.
 */
public final class AchieveOpenAppEntityInfo implements EntityInfo<AchieveOpenAppEntity> {

    public static final class AchieveOpenAppEntityIdGetter implements IdGetter<AchieveOpenAppEntity> {
        @Override
        public long getId(AchieveOpenAppEntity object) {
            // Reads the id straight from the entity; the cursor's getId delegates here.
            return object.getId();
        }
    }

    public static final Class<AchieveOpenAppEntity> entityClass = AchieveOpenAppEntity.class;

    public static final CursorFactory<AchieveOpenAppEntity> cursorFactory = new AchieveOpenAppEntityCursor.AchieveOpenAppEntityCursorFactory();

    public static final AchieveOpenAppEntityIdGetter idGetter = new AchieveOpenAppEntityIdGetter();

    /**
     * Created before the Property fields below, which pass INSTANCE to their constructors. Static
     * fields initialise top to bottom, so moving INSTANCE after them would hand them null.
     */
    public final static AchieveOpenAppEntityInfo INSTANCE = new AchieveOpenAppEntityInfo();

    /**
     * Ordinal 0, property id 1, long type, then the id flag and a database name that the other
     * properties omit.
     */
    public final static Property<AchieveOpenAppEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<AchieveOpenAppEntity> userIdProperty = new Property<>(INSTANCE, 1, 2, String.class, "userId");
    public final static Property<AchieveOpenAppEntity> lastOpenAppTimeProperty = new Property<>(INSTANCE, 2, 3, long.class, "lastOpenAppTime");

    public final static Property[] allProperties = {idProperty, userIdProperty, lastOpenAppTimeProperty};

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<AchieveOpenAppEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<AchieveOpenAppEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<AchieveOpenAppEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Entity id 14 names this type in the store model, beside AchievementRecord's 15.
        return 14;
    }

    @Override
    public String getEntityName() {
        return "AchieveOpenAppEntity";
    }
}
