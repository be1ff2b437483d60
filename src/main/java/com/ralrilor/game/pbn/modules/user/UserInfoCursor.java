/*
 * Writes UserInfo objects into an ObjectBox store, using three native collect calls on one cursor
 * handle. The first call carries four strings. The middle call carries two more strings, three
 * longs and three ints. The last carries two longs, three booleans stored as numbers and the
 * object id, and returns the stored id. Property ids come from UserInfoEntityInfo, the two
 * nickname strings pass through per-cursor converters, and the factory builds a cursor for a given
 * transaction.
 */
package com.ralrilor.game.pbn.modules.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UserInfo".
 */
public final class UserInfoCursor extends Cursor<UserInfo> {
    public final static UserInfoEntityInfo.UserInfoIdGetter ID_GETTER = UserInfoEntityInfo.idGetter;

    /**
     * Property ids read from the entity info; put pairs each value with its id in the native
     * calls.
     */
    public final static int __ID_userId = UserInfoEntityInfo.userIdProperty.id;
    public final static int __ID_coin = UserInfoEntityInfo.coinProperty.id;
    public final static int __ID_point = UserInfoEntityInfo.pointProperty.id;
    public final static int __ID_magic = UserInfoEntityInfo.magicProperty.id;
    public final static int __ID_avatar = UserInfoEntityInfo.avatarProperty.id;
    public final static int __ID_nickName = UserInfoEntityInfo.nickNameProperty.id;
    public final static int __ID_isBindGoogle = UserInfoEntityInfo.isBindGoogleProperty.id;
    public final static int __ID_isBindFacebook = UserInfoEntityInfo.isBindFacebookProperty.id;
    public final static int __ID_isBindGuest = UserInfoEntityInfo.isBindGuestProperty.id;
    public final static int __ID_accessToken = UserInfoEntityInfo.accessTokenProperty.id;
    public final static int __ID_openID = UserInfoEntityInfo.openIDProperty.id;
    public final static int __ID_lastSyncTime = UserInfoEntityInfo.lastSyncTimeProperty.id;
    public final static int __ID_lastCountTime = UserInfoEntityInfo.lastCountTimeProperty.id;
    public final static int __ID_gameNickName = UserInfoEntityInfo.gameNickNameProperty.id;
    public final static int __ID_changeTime = UserInfoEntityInfo.changeTimeProperty.id;
    public final static int __ID_uploadTime = UserInfoEntityInfo.uploadTimeProperty.id;
    public final static int __ID_createTime = UserInfoEntityInfo.createTimeProperty.id;

    /**
     * One converter per converted property. Each is called only for a non-null value, since a null
     * leaves the id at 0 and null is sent.
     */
    public final NullToEmptyStringConverter nickNameConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter gameNickNameConverter = new NullToEmptyStringConverter();

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfoEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(UserInfo entity) {
        String userId = entity.getUserId();
        // A null string gets id 0, which tells the native side to skip that slot.
        int __id_userId = userId != null ? __ID_userId : 0;
        String avatar = entity.getAvatar();
        int __id_avatar = avatar != null ? __ID_avatar : 0;
        String nickName = entity.getNickName();
        int __id_nickName = nickName != null ? __ID_nickName : 0;
        String accessToken = entity.getAccessToken();
        int __id_accessToken = accessToken != null ? __ID_accessToken : 0;
        // Flag 1 starts the put with userId, avatar, the converted nickName and accessToken. The
        // key stays 0 until the closing call.
        collect400000(
                cursor, 0,
                1, __id_userId, userId, __id_avatar, avatar, __id_nickName, __id_nickName != 0 ? nickNameConverter.convertToDatabaseValue(nickName) : null, __id_accessToken, accessToken);
        String openID = entity.getOpenID();
        int __id_openID = openID != null ? __ID_openID : 0;
        String gameNickName = entity.getGameNickName();
        int __id_gameNickName = gameNickName != null ? __ID_gameNickName : 0;
        int __id_lastSyncTime = __ID_lastSyncTime;
        long lastSyncTime = entity.getLastSyncTime();
        int __id_lastCountTime = __ID_lastCountTime;
        long lastCountTime = entity.getLastCountTime();
        int __id_changeTime = __ID_changeTime;
        long changeTime = entity.getChangeTime();
        int __id_coin = __ID_coin;
        int coin = entity.getCoin();
        int __id_point = __ID_point;
        int point = entity.getPoint();
        int __id_magic = __ID_magic;
        int magic = entity.getMagic();
        // Flag 0 marks a middle call that neither starts nor ends the put, so it must run after
        // the first call and before the closing one. It fills openID and the converted
        // gameNickName as strings, the three times as longs, and coin, point and magic as ints.
        collect313311(
                this.cursor, 0,
                0, __id_openID, openID, __id_gameNickName, __id_gameNickName != 0 ? gameNickNameConverter.convertToDatabaseValue(gameNickName) : null, 0, null, 0, null, __id_lastSyncTime, lastSyncTime, __id_lastCountTime, lastCountTime, __id_changeTime, changeTime, __id_coin, coin, __id_point, point, __id_magic, magic, 0, 0.0F, 0, 0.0);
        int __id_uploadTime = __ID_uploadTime;
        long uploadTime = entity.getUploadTime();
        int __id_createTime = __ID_createTime;
        long createTime = entity.getCreateTime();
        int __id_isBindGoogle = __ID_isBindGoogle;
        boolean isBindGoogle = entity.isBindGoogle();
        int __id_isBindFacebook = __ID_isBindFacebook;
        boolean isBindFacebook = entity.isBindFacebook();
        int __id_isBindGuest = __ID_isBindGuest;
        boolean isBindGuest = entity.isBindGuest();
        // Flag 2 ends the put and passes entity.getId(). isBindGoogle fills the third long slot as
        // 1L or 0L, while the other two booleans use int slots as 1 or 0. Remaining slots pass id
        // 0.
        long id = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __id_uploadTime, uploadTime, __id_createTime, createTime, __id_isBindGoogle, isBindGoogle ? 1L : 0L, __id_isBindFacebook, isBindFacebook ? 1 : 0, __id_isBindGuest, isBindGuest ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back lets an object first sent with id 0 be updated, not duplicated, by
        // later puts.
        entity.setId(id);
        return id;
    }

    /**
     * Creates cursors for "UserInfo".
     */
    public static final class UserInfoCursorFactory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }
}
