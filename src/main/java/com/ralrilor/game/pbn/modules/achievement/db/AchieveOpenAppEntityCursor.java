/*
 * ObjectBox cursor for AchieveOpenAppEntity. A nested factory builds it from a transaction and a
 * native cursor, getId reads the id through the id getter shared with the info class, and put
 * writes the user id and the last-open time in a single collect call. Property ids come from
 * AchieveOpenAppEntityInfo, so both classes must stay in step.
 */
package com.ralrilor.game.pbn.modules.achievement.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class AchieveOpenAppEntityCursor extends Cursor<AchieveOpenAppEntity> {
    public static final AchieveOpenAppEntityInfo.AchieveOpenAppEntityIdGetter idGetter = AchieveOpenAppEntityInfo.idGetter;

    public AchieveOpenAppEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AchieveOpenAppEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(AchieveOpenAppEntity achieveOpenAppEntity) {
        return idGetter.getId(achieveOpenAppEntity);
    }

    public static final int userIdOffset = AchieveOpenAppEntityInfo.userIdProperty.id;
    public static final int lastOpenAppTimeOffset = AchieveOpenAppEntityInfo.lastOpenAppTimeProperty.id;

    @Override
    public long put(AchieveOpenAppEntity entity) {
        // A null userId is sent with property id 0, so that string slot carries no property.
        int userIdPropertyId = 0;
        String userId = entity.getUserId();
        if (userId != null) {
            userIdPropertyId = userIdOffset;
        }

        // The leading 3 is PUT_FLAG_FIRST (1) combined with PUT_FLAG_COMPLETE (2), because this
        // one call both opens and finishes the put.
        long id = collect313311(
            cursor, entity.getId(),
            3, userIdPropertyId, userId, 0, null, 0, null, 0, null,
            lastOpenAppTimeOffset, entity.getLastOpenAppTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0
        );

        // The native put returns the id assigned to the entity.
        entity.setId(id);

        return id;
    }

    public static final class AchieveOpenAppEntityCursorFactory implements CursorFactory<AchieveOpenAppEntity> {
        @Override
        public Cursor<AchieveOpenAppEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AchieveOpenAppEntityCursor(tx, cursor, boxStore);
        }
    }
}
