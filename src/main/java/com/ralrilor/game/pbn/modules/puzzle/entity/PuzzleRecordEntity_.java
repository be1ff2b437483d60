package com.ralrilor.game.pbn.modules.puzzle.entity;

import io.objectbox.Property;

/**
 * ObjectBox-style names for the properties of {@link PuzzleRecordEntity}: the same Property objects
 * that PuzzleRecordEntityInfo registers.
 */
public final class PuzzleRecordEntity_ {

    public final static Property<PuzzleRecordEntity> activityId = PuzzleRecordEntityInfo.activityIdProperty;
    public final static Property<PuzzleRecordEntity> coloringId = PuzzleRecordEntityInfo.coloringIdProperty;
    public final static Property<PuzzleRecordEntity> userId = PuzzleRecordEntityInfo.userIdProperty;
    public final static Property<PuzzleRecordEntity> isSync = PuzzleRecordEntityInfo.isSyncProperty;
    public final static Property<PuzzleRecordEntity> syncTimestamp = PuzzleRecordEntityInfo.syncTimestampProperty;
}
