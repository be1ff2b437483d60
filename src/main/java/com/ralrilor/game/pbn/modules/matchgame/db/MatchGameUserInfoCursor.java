/*
 * Writes MatchGameUserInfo objects through an ObjectBox cursor. put spreads the entity's four
 * strings, six longs and two ints over three native collect calls keyed by the property ids from
 * MatchGameUserInfoEntityInfo. Only the third call passes the entity id and returns the id the
 * store assigned, which put then writes back into the entity. The factory is how the store creates
 * this cursor for a transaction.
 */
package com.ralrilor.game.pbn.modules.matchgame.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class MatchGameUserInfoCursor extends Cursor<MatchGameUserInfo> {
    public static final MatchGameUserInfoEntityInfo.MatchGameUserInfoIdGetter ID_GETTER = MatchGameUserInfoEntityInfo.idGetter;
    /**
     * Read from the entity info when the class loads, so each value is written under its model id;
     * for example, nickName goes under 11, not its ordinal 2.
     */
    public static final int __ID_userId = MatchGameUserInfoEntityInfo.userIdProperty.id;
    public static final int __ID_nickName = MatchGameUserInfoEntityInfo.nickNameProperty.id;
    public static final int __ID_avatar = MatchGameUserInfoEntityInfo.avatarProperty.id;
    public static final int __ID_region = MatchGameUserInfoEntityInfo.regionProperty.id;
    public static final int __ID_createTime = MatchGameUserInfoEntityInfo.createTimeProperty.id;
    public static final int __ID_passTimes = MatchGameUserInfoEntityInfo.passTimesProperty.id;
    public static final int __ID_curDayChallengeTimes = MatchGameUserInfoEntityInfo.curDayChallengeTimesProperty.id;
    public static final int __ID_lastChallengeTime = MatchGameUserInfoEntityInfo.lastChallengeTimeProperty.id;
    public static final int __ID_lastPassTime = MatchGameUserInfoEntityInfo.lastPassTimeProperty.id;
    public static final int __ID_lastPassUsedTime = MatchGameUserInfoEntityInfo.lastPassUsedTimeProperty.id;
    public static final int __ID_lastRewardTime = MatchGameUserInfoEntityInfo.lastRewardTimeProperty.id;
    public static final int __ID_lastShowLevelUpAnimTime = MatchGameUserInfoEntityInfo.lastShowLevelUpAnimTimeProperty.id;


    public MatchGameUserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MatchGameUserInfoEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(MatchGameUserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(MatchGameUserInfo entity) {
        String userId = entity.getUserId();
        // A null string gets slot id 0, so the native call leaves that property unwritten. The
        // four strings exactly fill the four string slots of collect400000.
        int __id1 = userId != null ? __ID_userId : 0;
        String nickName = entity.getNickName();
        int __id2 = nickName != null ? __ID_nickName : 0;
        String avatar = entity.getAvatar();
        int __id3 = avatar != null ? __ID_avatar : 0;
        String region = entity.getRegion();
        int __id4 = region != null ? __ID_region : 0;

        // flag 1 starts the put, 0 continues it, 2 completes it and yields the assigned id
        collect400000(this.cursor, 0, 1, __id1, userId, __id2, nickName, __id3, avatar, __id4, region);
        // This middle call passes key 0 because the key is used only by the completing call. It
        // carries four of the long timestamps.
        collect004000(this.cursor, 0, 0, __ID_createTime, entity.getCreateTime(), __ID_lastChallengeTime, entity.getLastChallengeTime(), __ID_lastPassTime, entity.getLastPassTime(), __ID_lastPassUsedTime, entity.getLastPassUsedTime());
        // Here passTimes and curDayChallengeTimes are ints widened into long slots. The key is the
        // current id: 0 lets the store assign a new one, and any other value overwrites that
        // object.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2, __ID_lastRewardTime, entity.getLastRewardTime(), __ID_lastShowLevelUpAnimTime, entity.getLastShowLevelUpAnimTime(), __ID_passTimes, entity.getPassTimes(), __ID_curDayChallengeTimes, entity.getCurDayChallengeTimes());

        // With the id written back, a later put of the same object updates it instead of inserting
        // a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }


    /**
     * The store receives this factory through MatchGameUserInfoEntityInfo.getCursorFactory.
     */
    public static final class MatchGameUserInfoCursorFactory implements CursorFactory<MatchGameUserInfo> {
        
        @Override
        public Cursor<MatchGameUserInfo> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new MatchGameUserInfoCursor(tx, cursorPtr, boxStore);
        }
    }
}
