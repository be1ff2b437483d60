/*
 * Writes PuzzleRecordEntity objects into an ObjectBox store. put reads the entity's fields, pairs
 * each one with its property id from PuzzleRecordEntityInfo, and hands them to one native collect
 * call, which returns the id the record is stored under. The factory creates this cursor for a
 * given transaction, and getId reads the key through the shared id getter.
 */
package com.ralrilor.game.pbn.modules.puzzle.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for PuzzleRecordEntity.
 */
public final class PuzzleRecordEntityCursor extends Cursor<PuzzleRecordEntity> {
    public static final PuzzleRecordEntityInfo.PuzzleRecordEntityIdGetter idGetter = PuzzleRecordEntityInfo.idGetter;
    public final static int finishedTimeOffset = PuzzleRecordEntityInfo.finishedTimeProperty.id;
    public final static int activityIdOffset = PuzzleRecordEntityInfo.activityIdProperty.id;
    public final static int coloringIdOffset = PuzzleRecordEntityInfo.coloringIdProperty.id;
    public final static int userIdOffset = PuzzleRecordEntityInfo.userIdProperty.id;
    public final static int isSyncOffset = PuzzleRecordEntityInfo.isSyncProperty.id;
    public final static int syncTimestampOffset = PuzzleRecordEntityInfo.syncTimestampProperty.id;
    public final static int indexOffset = PuzzleRecordEntityInfo.indexProperty.id;

    public PuzzleRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PuzzleRecordEntityInfo.info, boxStore);
    }

    @Override
    public long getId(PuzzleRecordEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an entity into the box.
     * <p>
     * The internal ID of the entity is returned.
     *
     * @return The ID of the entity
     */
    @Override
    public long put(PuzzleRecordEntity entity) {
        String activityId = entity.getActivityId();
        // Each null string is sent with id 0, so that slot is skipped and nothing is stored for
        // it; the same applies to coloringId and userId below.
        int __id2 = activityId != null ? activityIdOffset : 0;

        String coloringId = entity.getColoringId();
        int __id3 = coloringId != null ? coloringIdOffset : 0;

        String userId = entity.getUserId();
        int __id4 = userId != null ? userIdOffset : 0;

        // Slots are grouped by type: the three strings fill the string slots and the byte array
        // slot is unused; the longs are finishedTime, syncTimestamp and index widened to long; the
        // ints are isSync as 1 or 0 plus two unused slots; the float and double are unused. An
        // entity id of 0 asks the store for a new id.
        long id = collect313311(cursor, entity.getId(), 3,
                __id2, activityId, __id3, coloringId, __id4, userId, 0, null,
                finishedTimeOffset, entity.getFinishedTime(),
                syncTimestampOffset, entity.getSyncTimestamp(),
                indexOffset, entity.getIndex(),
                isSyncOffset, entity.isSync() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // The returned id is stored on the entity so a later put updates the same record.
        entity.setId(id);
        return id;
    }

    public static final class PuzzleRecordEntityCursorFactory implements CursorFactory<PuzzleRecordEntity> {
        @Override
        public Cursor<PuzzleRecordEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PuzzleRecordEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
