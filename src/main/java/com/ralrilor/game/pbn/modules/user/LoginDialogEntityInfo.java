/*
 * Describes LoginDialogEntity to ObjectBox: its class, name, model entity id, three properties,
 * cursor factory and id getter. All of these are reached through the single INSTANCE, which the
 * cursor and every Property here refer to.
 */
package com.ralrilor.game.pbn.modules.user;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "LoginDialogEntity".
 */
public final class LoginDialogEntityInfo implements EntityInfo<LoginDialogEntity> {
    public static final Class<LoginDialogEntity> entityClass = LoginDialogEntity.class;

    public static final CursorFactory<LoginDialogEntity> cursorFactory = new LoginDialogEntityCursor.LoginDialogEntityCursorFactory();

    public static final LoginDialogEntityIdGetter idGetter = new LoginDialogEntityIdGetter();

    /**
     * Must stay above the Property fields that pass it to their constructors: static fields
     * initialize in textual order, so moving it below them would hand each Property a null entity
     * info.
     */
    public static final LoginDialogEntityInfo INSTANCE = new LoginDialogEntityInfo();

    /**
     * Arguments are ordinal, property id, type and name, then the id flag and stored name. The
     * cursor reads these ids, so changing one changes where values are stored.
     */
    public final static Property<LoginDialogEntity> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<LoginDialogEntity> codeProperty = new Property<>(INSTANCE, 1, 2, String.class, "code");
    public final static Property<LoginDialogEntity> showTimeProperty = new Property<>(INSTANCE, 2, 3, long.class, "showTime");

    /**
     * Listed in ordinal order, 0 to 2; getAllProperties returns this same array.
     */
    public final static Property[] allProperties = new Property[]{idProperty, codeProperty, showTimeProperty};

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<LoginDialogEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "LoginDialogEntity";
    }

    @Override
    public int getEntityId() {
        // Must match this entity's id in the store's model.
        return 22;
    }

    @Override
    public CursorFactory<LoginDialogEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<LoginDialogEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * ID getter for LoginDialogEntity.
     */
    public final static class LoginDialogEntityIdGetter implements IdGetter<LoginDialogEntity> {
        @Override
        public long getId(LoginDialogEntity entity) {
            return entity.getId();
        }
    }
}
