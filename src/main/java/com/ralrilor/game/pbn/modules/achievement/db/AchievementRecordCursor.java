/*
 * ObjectBox cursor for AchievementRecord, built by its nested factory. put spreads the ten
 * properties over two native collect calls. The first carries the two strings and six long or int
 * values with the first-put flag. The second carries isSync as 1 or 0 with the complete flag and
 * the entity's id, and its return value becomes the stored id. Offsets are the property ids from
 * AchievementRecordInfo.
 */
package com.ralrilor.game.pbn.modules.achievement.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class AchievementRecordCursor extends Cursor<AchievementRecord> {
    public static final AchievementRecordInfo.AchievementRecordIdGetter idGetter = AchievementRecordInfo.idGetter;

    public AchievementRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AchievementRecordInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(AchievementRecord achievementRecord) {
        return idGetter.getId(achievementRecord);
    }

    public static final int userIdOffset = AchievementRecordInfo.userIdProperty.id;
    public static final int receiveTimeOffset = AchievementRecordInfo.receiveTimeProperty.id;
    public static final int achieveTargetTimeOffset = AchievementRecordInfo.achieveTargetTimeProperty.id;
    public static final int completeCountOffset = AchievementRecordInfo.completeCountProperty.id;
    public static final int targetCountOffset = AchievementRecordInfo.targetCountProperty.id;
    public static final int codeOffset = AchievementRecordInfo.codeProperty.id;
    public static final int levelOffset = AchievementRecordInfo.levelProperty.id;
    public static final int syncTimeOffset = AchievementRecordInfo.syncTimeProperty.id;
    public static final int isSyncOffset = AchievementRecordInfo.isSyncProperty.id;

    @Override
    public long put(AchievementRecord entity) {
        // A null userId or code is sent with property id 0, so that string slot carries no
        // property.
        int userIdPropertyId = 0;
        int codePropertyId = 0;
        String userId = entity.getUserId();
        if (userId != null) {
            userIdPropertyId = userIdOffset;
        }
        String code = entity.getCode();
        if (code != null) {
            codePropertyId = codeOffset;
        }

        // Flag 1 opens the put and id 0 is passed here, while the real id goes in the closing
        // call. This call's return value is overwritten below.
        long id = collect313311(
            cursor, 0,
            1, userIdPropertyId, userId, codePropertyId, code, 0, null, 0, null,
            receiveTimeOffset, entity.getReceiveTime(), achieveTargetTimeOffset, entity.getAchieveTargetTime(), syncTimeOffset, entity.getSyncTime(), completeCountOffset, entity.getCompleteCount(), targetCountOffset, entity.getTargetCount(), levelOffset, entity.getLevel(), 0, 0, 0, 0
        );

        // The final collect call completes the put and returns the assigned id.
        id = collect004000(cursor, entity.getId(), 2, isSyncOffset, entity.isSync() ? 1 : 0, 0, 0, 0, 0, 0, 0);

        // Writes the assigned id back, so a later put of the same object targets that id instead
        // of 0, which ObjectBox treats as new.
        entity.setId(id);

        return id;
    }

    public static final class AchievementRecordCursorFactory implements CursorFactory<AchievementRecord> {
        @Override
        public Cursor<AchievementRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AchievementRecordCursor(tx, cursor, boxStore);
        }
    }
}
