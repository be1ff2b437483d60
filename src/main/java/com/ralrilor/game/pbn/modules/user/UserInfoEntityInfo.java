/*
 * Describes UserInfo to ObjectBox: its class, name, model entity id, eighteen properties with
 * ordinals and ids, the cursor factory and the id getter, all reached through the single INSTANCE.
 * UserInfoCursor reads each property id from here. nickName and gameNickName name
 * NullToEmptyStringConverter with String as the stored type.
 */
package com.ralrilor.game.pbn.modules.user;

import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "UserInfo".
 */
public final class UserInfoEntityInfo implements EntityInfo<UserInfo> {
    public static final Class<UserInfo> entityClass = UserInfo.class;

    /**
     * The store obtains UserInfoCursor instances for a transaction through this factory.
     */
    public static final CursorFactory<UserInfo> cursorFactory = new UserInfoCursor.UserInfoCursorFactory();

    public static final UserInfoIdGetter idGetter = new UserInfoIdGetter();

    /**
     * Must precede the Property fields, which receive it in their constructors. Static
     * initialization runs in textual order, so placing it later would give them null.
     */
    public static final UserInfoEntityInfo INSTANCE = new UserInfoEntityInfo();

    /**
     * Ordinal 0 and property id 1; true marks it as the object id, stored under "id".
     */
    public final static Property<UserInfo> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<UserInfo> userIdProperty = new Property<>(INSTANCE, 1, 2, String.class, "userId");
    public final static Property<UserInfo> coinProperty = new Property<>(INSTANCE, 2, 3, int.class, "coin");
    public final static Property<UserInfo> pointProperty = new Property<>(INSTANCE, 3, 4, int.class, "point");
    /**
     * Ordinals run 0 to 17 in declaration order, but ids do not: magic has ordinal 4 and id 13,
     * while avatar has ordinal 5 and id 5. A property's id can't be derived from its position.
     */
    public final static Property<UserInfo> magicProperty = new Property<>(INSTANCE, 4, 13, int.class, "magic");
    public final static Property<UserInfo> avatarProperty = new Property<>(INSTANCE, 5, 5, String.class, "avatar");
    /**
     * The extra arguments are the non-id flag, the stored name, the converter class and the type
     * it works with. The cursor holds a matching converter instance.
     */
    public final static Property<UserInfo> nickNameProperty = new Property<>(INSTANCE, 6, 11, String.class, "nickName",
            false,
            "nickName",
            NullToEmptyStringConverter.class,
            String.class);
    public final static Property<UserInfo> isBindGoogleProperty = new Property<>(INSTANCE, 7, 6, boolean.class, "isBindGoogle");
    public final static Property<UserInfo> isBindFacebookProperty = new Property<>(INSTANCE, 8, 7, boolean.class, "isBindFacebook");
    public final static Property<UserInfo> isBindGuestProperty = new Property<>(INSTANCE, 9, 12, boolean.class, "isBindGuest");
    public final static Property<UserInfo> accessTokenProperty = new Property<>(INSTANCE, 10, 8, String.class, "accessToken");
    public final static Property<UserInfo> openIDProperty = new Property<>(INSTANCE, 11, 9, String.class, "openID");
    public final static Property<UserInfo> lastSyncTimeProperty = new Property<>(INSTANCE, 12, 10, long.class, "lastSyncTime");
    public final static Property<UserInfo> lastCountTimeProperty = new Property<>(INSTANCE, 13, 14, long.class, "lastCountTime");
    public final static Property<UserInfo> gameNickNameProperty = new Property<>(INSTANCE, 14, 20, String.class, "gameNickName",
            false,
            "gameNickName",
            NullToEmptyStringConverter.class,
            String.class);
    public final static Property<UserInfo> changeTimeProperty = new Property<>(INSTANCE, 15, 21, long.class, "changeTime");
    public final static Property<UserInfo> uploadTimeProperty = new Property<>(INSTANCE, 16, 22, long.class, "uploadTime");
    public final static Property<UserInfo> createTimeProperty = new Property<>(INSTANCE, 17, 23, long.class, "createTime");

    /**
     * Kept in ordinal order, 0 to 17; getAllProperties hands out this same array.
     */
    public final static Property[] allProperties = new Property[]{idProperty, userIdProperty, coinProperty, pointProperty, magicProperty, avatarProperty, nickNameProperty, isBindGoogleProperty, isBindFacebookProperty, isBindGuestProperty, accessTokenProperty, openIDProperty, lastSyncTimeProperty, lastCountTimeProperty, gameNickNameProperty, changeTimeProperty, uploadTimeProperty, createTimeProperty};

    @Override
    public Property[] getAllProperties() {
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
    public int getEntityId() {
        // Must match this entity's id in the store's model.
        return 9;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return idGetter;
    }

    /**
     * ID getter for UserInfo.
     */
    public final static class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo entity) {
            return entity.getId();
        }
    }
}
