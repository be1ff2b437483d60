package com.ralrilor.game.pbn.modules.achievement.db;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link AchieveOpenAppEntity}: the same Property objects that
 * AchieveOpenAppEntityInfo registers.
 */
public final class AchieveOpenAppEntity_ {

    public final static Property<AchieveOpenAppEntity> userId = AchieveOpenAppEntityInfo.userIdProperty;
}
