/*
 * Describes the ShareColoringEntity type to ObjectBox. It gives the entity's four properties, its
 * class, the cursor factory that reads and writes its rows, and the getter that takes an object's
 * id. The store reaches the static members through the EntityInfo methods below. The Property
 * constants can also be used to build queries.
 */
package com.ralrilor.game.pbn.modules.achievement.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Entity metadata for {@link ShareColoringEntity}: properties, id getter and cursor factory.
 */
public final class ShareColoringEntityMeta implements EntityInfo<ShareColoringEntity> {

    /**
     * Reads an object's id through getId, so the store can tell which row the object belongs to.
     */
    public static final class IdGetter implements io.objectbox.internal.IdGetter<ShareColoringEntity> {
        @Override
        public long getId(ShareColoringEntity object) {
            return object.getId();
        }
    }

    public static final Class<ShareColoringEntity> entityClass = ShareColoringEntity.class;

    public static final CursorFactory<ShareColoringEntity> cursorFactory = new ShareColoringEntityCursor.Factory();

    public static final IdGetter ID_GETTER = new IdGetter();

    /**
     * Created before the properties below, which pass INSTANCE to their constructors.
     */
    public final static ShareColoringEntityMeta INSTANCE = new ShareColoringEntityMeta();

    /**
     * Each property's ordinal is its position in allProperties, 0 to 3. The true flag marks id as
     * the id property, and the other three take their ids from the cursor class.
     */
    public final static Property<ShareColoringEntity> id = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ShareColoringEntity> userId = new Property<>(INSTANCE, 1, ShareColoringEntityCursor.__ID_userId, String.class, "userId");
    public final static Property<ShareColoringEntity> coloringId = new Property<>(INSTANCE, 2, ShareColoringEntityCursor.__ID_coloringId, String.class, "coloringId");
    public final static Property<ShareColoringEntity> shareTime = new Property<>(INSTANCE, 3, ShareColoringEntityCursor.__ID_shareTime, long.class, "shareTime");

    public final static Property[] allProperties = {id, userId, coloringId, shareTime};

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<ShareColoringEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<ShareColoringEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return 38;
    }

    @Override
    public String getEntityName() {
        return "ShareColoringEntity";
    }
}
