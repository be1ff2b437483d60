/*
 * Writes DailyChallengeUserInfo objects into an ObjectBox store. put reads each field off the
 * object, pairs it with a property id taken from DailyChallengeUserInfoEntity, and passes them all
 * to the native cursor in one call. The id fields copy their values from that class's static
 * Property declarations, so changing a Property id there changes the slot written here. The nested
 * Factory is what the entity description hands to the store to build this cursor for a given
 * transaction.
 */
package com.ralrilor.game.pbn.modules.activity.daily.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * CURSOR实体类bind java类属性与数据库存储的映射关系
 * Cursor that writes an instance of `DailyChallengeUserInfo` to the store.
 */
public final class DailyChallengeUserInfoCursor extends Cursor<DailyChallengeUserInfo> {
    /**
     * Same instance as DailyChallengeUserInfoEntity.idGetter; getId below only delegates to it.
     */
    public final static DailyChallengeUserInfoEntity.DailyChallengeUserInfoIdGetter idGetter = DailyChallengeUserInfoEntity.idGetter;

    public final static int userIdId = DailyChallengeUserInfoEntity.userIdProperty.id;
    public final static int passTimesId = DailyChallengeUserInfoEntity.passTimesProperty.id;
    public final static int curDayChallengeTimesId = DailyChallengeUserInfoEntity.curDayChallengeTimesProperty.id;
    public final static int lastChallengeTimeId = DailyChallengeUserInfoEntity.lastChallengeTimeProperty.id;
    public final static int lastPassTimeId = DailyChallengeUserInfoEntity.lastPassTimeProperty.id;
    public final static int lastRewardTimeId = DailyChallengeUserInfoEntity.lastRewardTimeProperty.id;

    public DailyChallengeUserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DailyChallengeUserInfoEntity.entityInfo, boxStore);
    }

    @Override
    public long getId(DailyChallengeUserInfo entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(DailyChallengeUserInfo entity) {
        String userId = entity.getUserId();
        // A null userId is sent with property id 0, which leaves that string slot unused instead
        // of storing null under a real id.
        int userIdId = userId != null ? DailyChallengeUserInfoCursor.userIdId : 0;

        // The 313311 call takes three strings, one byte array, three longs, three ints, one float
        // and one double. Here only the first string, all three long slots and two int slots are
        // filled; the rest carry id 0. Flag 3 marks this put as both the first and the complete
        // one for the object.
        long id = collect313311(this.cursor, entity.getId(), 3, userIdId, userId, 0, null, 0, null, 0, null, lastChallengeTimeId, entity.getLastChallengeTime(), lastPassTimeId, entity.getLastPassTime(), lastRewardTimeId, entity.getLastRewardTime(), passTimesId, entity.getPassTimes(), curDayChallengeTimesId, entity.getCurDayChallengeTimes(), 0, 0, 0, 0.0F, 0, 0.0);
        // The store returns the object's id, newly assigned when the object had id 0; writing it
        // back makes a later put update the same record.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<DailyChallengeUserInfo> {
        @Override
        public Cursor<DailyChallengeUserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DailyChallengeUserInfoCursor(tx, cursor, boxStore);
        }
    }
}
