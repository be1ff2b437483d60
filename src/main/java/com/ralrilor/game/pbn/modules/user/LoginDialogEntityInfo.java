package com.ralrilor.game.pbn.modules.user;

import storage.EntityCursorFactory;
import storage.EntityIdGetter;
import storage.EntityModel;
import storage.EntityProperty;

/**
 * Properties for entity "LoginDialogEntity".
 */
public final class LoginDialogEntityInfo implements EntityModel<LoginDialogEntity> {
    public static final Class<LoginDialogEntity> entityClass = LoginDialogEntity.class;

    public static final EntityCursorFactory<LoginDialogEntity> cursorFactory = new LoginDialogEntityCursor.LoginDialogEntityCursorFactory();

    public static final LoginDialogEntityIdGetter idGetter = new LoginDialogEntityIdGetter();

    /**
     * Must stay above the property fields, because static fields initialise in text order and each
     * property takes INSTANCE. Moved lower, they would receive null.
     */
    public static final LoginDialogEntityInfo INSTANCE = new LoginDialogEntityInfo();

    /**
     * The second and third arguments are the ordinal and the property id. The cursor writes by the
     * id, and this field is marked as the id property.
     */
    public final static EntityProperty<LoginDialogEntity> idProperty = new EntityProperty<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static EntityProperty<LoginDialogEntity> codeProperty = new EntityProperty<>(INSTANCE, 1, 2, String.class, "code");
    public final static EntityProperty<LoginDialogEntity> showTimeProperty = new EntityProperty<>(INSTANCE, 2, 3, long.class, "showTime");

    /**
     * Listed in ordinal order, 0 to 2.
     */
    public final static EntityProperty[] allProperties = new EntityProperty[]{idProperty, codeProperty, showTimeProperty};

    @Override
    public EntityProperty[] getAllProperties() {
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
    public int getEntityTypeId() {
        return 22;
    }

    @Override
    public EntityCursorFactory<LoginDialogEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public EntityIdGetter<LoginDialogEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * ID getter for LoginDialogEntity.
     */
    public final static class LoginDialogEntityIdGetter implements EntityIdGetter<LoginDialogEntity> {
        @Override
        public long getId(LoginDialogEntity entity) {
            return entity.getId();
        }
    }
}
