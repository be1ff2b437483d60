package com.ralrilor.game.pbn.modules.journey.db;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link StageRecord}: the same Property objects that
 * StageRecordEntityInfo registers (stageIndex is its "stage" property).
 */
public final class StageRecord_ {

    public final static Property<StageRecord> userId = StageRecordEntityInfo.userIdProperty;
    public final static Property<StageRecord> sceneIndex = StageRecordEntityInfo.sceneIndexProperty;
    public final static Property<StageRecord> stageIndex = StageRecordEntityInfo.stageProperty;
}
