package com.ralrilor.game.pbn.modules.user;

import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;
import storage.EntityIdGetter;
import storage.EntityModel;
import storage.EntityProperty;

/**
 * Properties for entity "UserInfo".
 */
public final class UserInfoEntityInfo implements EntityModel<UserInfo> {
    public static final Class<UserInfo> entityClass = UserInfo.class;

    public static final CursorFactory<UserInfo> cursorFactory = new UserInfoCursor.UserInfoCursorFactory();

    public static final UserInfoIdGetter idGetter = new UserInfoIdGetter();

    /**
     * Must precede the property fields, because static fields initialise in text order and each
     * property takes INSTANCE. Moved below them, they would receive null.
     */
    public static final UserInfoEntityInfo INSTANCE = new UserInfoEntityInfo();

    public final static EntityProperty<UserInfo> idProperty = new EntityProperty<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static EntityProperty<UserInfo> userIdProperty = new EntityProperty<>(INSTANCE, 1, 2, String.class, "userId");
    public final static EntityProperty<UserInfo> coinProperty = new EntityProperty<>(INSTANCE, 2, 3, int.class, "coin");
    public final static EntityProperty<UserInfo> pointProperty = new EntityProperty<>(INSTANCE, 3, 4, int.class, "point");
    /**
     * Property ids do not follow the ordinals. magic is ordinal 4 but id 13, nickName is ordinal 6
     * but id 11, and gameNickName is ordinal 14 but id 20. UserInfoCursor writes by id, so
     * renumbering these to match the ordinals would move values between fields.
     */
    public final static EntityProperty<UserInfo> magicProperty = new EntityProperty<>(INSTANCE, 4, 13, int.class, "magic");
    public final static EntityProperty<UserInfo> avatarProperty = new EntityProperty<>(INSTANCE, 5, 5, String.class, "avatar");
    /**
     * nickName and gameNickName both declare a NullToEmptyStringConverter. UserInfoCursor applies
     * it only to non-null values.
     */
    public final static EntityProperty<UserInfo> nickNameProperty = new EntityProperty<>(INSTANCE, 6, 11, String.class, "nickName",
            false,
            "nickName",
            NullToEmptyStringConverter.class,
            String.class);
    public final static EntityProperty<UserInfo> isBindGoogleProperty = new EntityProperty<>(INSTANCE, 7, 6, boolean.class, "isBindGoogle");
    public final static EntityProperty<UserInfo> isBindFacebookProperty = new EntityProperty<>(INSTANCE, 8, 7, boolean.class, "isBindFacebook");
    public final static EntityProperty<UserInfo> isBindGuestProperty = new EntityProperty<>(INSTANCE, 9, 12, boolean.class, "isBindGuest");
    public final static EntityProperty<UserInfo> accessTokenProperty = new EntityProperty<>(INSTANCE, 10, 8, String.class, "accessToken");
    public final static EntityProperty<UserInfo> openIDProperty = new EntityProperty<>(INSTANCE, 11, 9, String.class, "openID");
    public final static EntityProperty<UserInfo> lastSyncTimeProperty = new EntityProperty<>(INSTANCE, 12, 10, long.class, "lastSyncTime");
    public final static EntityProperty<UserInfo> lastCountTimeProperty = new EntityProperty<>(INSTANCE, 13, 14, long.class, "lastCountTime");
    public final static EntityProperty<UserInfo> gameNickNameProperty = new EntityProperty<>(INSTANCE, 14, 20, String.class, "gameNickName",
            false,
            "gameNickName",
            NullToEmptyStringConverter.class,
            String.class);
    public final static EntityProperty<UserInfo> changeTimeProperty = new EntityProperty<>(INSTANCE, 15, 21, long.class, "changeTime");
    public final static EntityProperty<UserInfo> uploadTimeProperty = new EntityProperty<>(INSTANCE, 16, 22, long.class, "uploadTime");
    public final static EntityProperty<UserInfo> createTimeProperty = new EntityProperty<>(INSTANCE, 17, 23, long.class, "createTime");

    /**
     * Listed in ordinal order, 0 to 17, not by property id.
     */
    public final static EntityProperty[] allProperties = new EntityProperty[]{idProperty, userIdProperty, coinProperty, pointProperty, magicProperty, avatarProperty, nickNameProperty, isBindGoogleProperty, isBindFacebookProperty, isBindGuestProperty, accessTokenProperty, openIDProperty, lastSyncTimeProperty, lastCountTimeProperty, gameNickNameProperty, changeTimeProperty, uploadTimeProperty, createTimeProperty};

    @Override
    public EntityProperty[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<UserInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "UserInfo";
    }

    @Override
    public int getEntityTypeId() {
        return 9;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public EntityIdGetter<UserInfo> getIdGetter() {
        return idGetter;
    }

    /**
     * ID getter for UserInfo.
     */
    public final static class UserInfoIdGetter implements EntityIdGetter<UserInfo> {
        @Override
        public long getId(UserInfo entity) {
            return entity.getId();
        }
    }
}
