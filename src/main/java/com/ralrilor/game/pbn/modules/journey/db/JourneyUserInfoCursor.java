/*
 * Writes JourneyUserInfo objects through an ObjectBox cursor. put reads every field from the
 * entity and passes them to the native cursor in two collect calls, keyed by property ids taken
 * from JourneyUserInfoEntityInfo. It then writes the id the store returns back into the entity.
 * The nested factory is what the entity info hands the store so that it can open such a cursor for
 * a transaction.
 */
package com.ralrilor.game.pbn.modules.journey.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;

public final class JourneyUserInfoCursor extends Cursor<JourneyUserInfo> {
    /**
     * These ids are read from the entity info when the class loads, so they always match the ids
     * declared there, even where an id differs from the property's ordinal.
     */
    public static final JourneyUserInfoEntityInfo.JourneyUserInfoIdGetter ID_GETTER = JourneyUserInfoEntityInfo.idGetter;
    public static final int __ID_userId = JourneyUserInfoEntityInfo.userIdProperty.id;
    public static final int __ID_stage = JourneyUserInfoEntityInfo.stageProperty.id;
    public static final int __ID_stars = JourneyUserInfoEntityInfo.starsProperty.id;
    public static final int __ID_actionPoint = JourneyUserInfoEntityInfo.actionPointProperty.id;
    public static final int __ID_refreshActionPointTime = JourneyUserInfoEntityInfo.refreshActionPointTimeProperty.id;
    public static final int __ID_actionMax = JourneyUserInfoEntityInfo.actionMaxProperty.id;
    public static final int __ID_teamUid = JourneyUserInfoEntityInfo.teamUidProperty.id;
    public static final int __ID_teamNewsCount = JourneyUserInfoEntityInfo.teamNewsCountProperty.id;
    public static final int __ID_heartNewsCount = JourneyUserInfoEntityInfo.heartNewsCountProperty.id;
    public static final int __ID_isPrerogative = JourneyUserInfoEntityInfo.isPrerogativeProperty.id;

    /**
     * Used only in put, and only when the team uid is not null.
     */
    public final NullToEmptyStringConverter teamUidConverter = new NullToEmptyStringConverter();

    public JourneyUserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, JourneyUserInfoEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(JourneyUserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(JourneyUserInfo entity) {
        String userId = entity.getUserId();
        // A slot id of 0 makes the native call skip that slot, so a null userId writes no value
        // for the property at all.
        int __id1 = userId != null ? __ID_userId : 0;
        String teamUid = entity.getTeamUid();
        int __id4 = teamUid != null ? __ID_teamUid : 0;
        // A null teamUid never reaches the converter; its slot id stays 0, and this value is
        // passed as null to the skipped slot.
        String teamUidUserId = __id4 != 0 ? teamUidConverter.convertToDatabaseValue(teamUid) : null;

        // flag 1 starts the put, flag 2 completes it and yields the assigned id
        collect313311(this.cursor, 0, 1, __id1, userId, __id4, teamUidUserId, 0, null, 0, null, __ID_refreshActionPointTime, entity.getRefreshActionPointTime(), __ID_stage, entity.getStage(), __ID_stars, entity.getStars(), __ID_actionPoint, entity.getActionPoint(), __ID_actionMax, entity.getActionMax(), __ID_teamNewsCount, entity.getTeamNewsCount(), 0, 0.0F, 0, 0.0);
        // Slot types are fixed by position: in the first call, stage and stars sit in long slots
        // by widening, and the float and double slots are left unused. In this call, the current
        // id is the key: 0 makes the store assign a new id, and any other value overwrites that
        // object. The boolean goes through as 1 or 0 in a long slot.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2, __ID_heartNewsCount, entity.getHeartNewsCount(), __ID_isPrerogative, entity.isPrerogative()? 1L : 0L, 0, 0L, 0, 0L);

        // Writing the id back means that a second put of the same object updates the stored object
        // instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }


    public static final class JourneyUserInfoCursorFactory implements CursorFactory<JourneyUserInfo> {
        
        @Override
        public Cursor<JourneyUserInfo> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new JourneyUserInfoCursor(tx, cursorPtr, boxStore);
        }
    }
}
