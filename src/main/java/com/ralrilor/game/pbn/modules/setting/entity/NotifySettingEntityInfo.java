/*
 * Describes NotifySettingEntity to ObjectBox: its class, entity id and name, its three properties,
 * and the cursor factory and id getter the store uses. NotifySettingEntityCursor takes its write
 * offsets from these Property ids, so both files must agree on them.
 */
package com.ralrilor.game.pbn.modules.setting.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * All {@link Property Properties} of entity {@link NotifySettingEntity}.
 */
public final class NotifySettingEntityInfo implements EntityInfo<NotifySettingEntity> {

    public final static Class<NotifySettingEntity> entityClass = NotifySettingEntity.class;

    public static final CursorFactory<NotifySettingEntity> cursorFactory = new NotifySettingEntityCursor.NotifySettingEntityCursorFactory();

    /**
     * Singleton to get the entity ID.
     */
    public final static NotifySettingEntityIdGetter idGetter = new NotifySettingEntityIdGetter();
    /**
     * info is declared ahead of the Property fields because static fields initialise in order and
     * each Property takes info; moved below them, each would receive null.
     */
    public final static NotifySettingEntityInfo info = new NotifySettingEntityInfo();

    /**
     * Arguments are the owning info, the position in allProperties, the property id, the type and
     * the name; the extra flag and stored name mark this property as the key.
     */
    public final static Property<NotifySettingEntity> idProperty = new Property<>(info, 0, 1, long.class, "id", true, "id");
    public final static Property<NotifySettingEntity> notifyTypeProperty = new Property<>(info, 1, 2, String.class, "notifyType");
    public final static Property<NotifySettingEntity> isOpenProperty = new Property<>(info, 2, 3, boolean.class, "isOpen");

    /**
     * Same order as the position argument passed to each Property.
     */
    public final static Property[] allProperties = new Property[]{
            idProperty,
            notifyTypeProperty,
            isOpenProperty
    };

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<NotifySettingEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<NotifySettingEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<NotifySettingEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id this info reports to the store for NotifySettingEntity.
        return 26;
    }

    @Override
    public String getEntityName() {
        return "NotifySettingEntity";
    }

    public final static class NotifySettingEntityIdGetter implements IdGetter<NotifySettingEntity> {
        @Override
        public long getId(NotifySettingEntity object) {
            return object.getId();
        }
    }
}
