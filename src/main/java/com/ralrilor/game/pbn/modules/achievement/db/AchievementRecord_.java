package com.ralrilor.game.pbn.modules.achievement.db;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link AchievementRecord}: the same Property objects that
 * AchievementRecordInfo registers.
 */
public final class AchievementRecord_ {

    public final static Property<AchievementRecord> userId = AchievementRecordInfo.userIdProperty;
    public final static Property<AchievementRecord> receiveTime = AchievementRecordInfo.receiveTimeProperty;
}
