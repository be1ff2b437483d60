/*
 * Writes StageRecord objects through an ObjectBox cursor. put gathers the two strings, three
 * longs, three ints and one boolean of the entity into two native collect calls keyed by the
 * property ids from StageRecordEntityInfo. It then copies the id the store assigns back into the
 * entity. The factory lets the store create this cursor for a given transaction.
 */
package com.ralrilor.game.pbn.modules.journey.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class StageRecordCursor extends Cursor<StageRecord> {
    public static final StageRecordEntityInfo.StageRecordIdGetter ID_GETTER = StageRecordEntityInfo.idGetter;
    /**
     * These ids come from StageRecordEntityInfo when the class loads, so, for example, sceneIndex
     * is written under id 10 even though its ordinal is 3.
     */
    public static final int __ID_dataId = StageRecordEntityInfo.dataIdProperty.id;
    public static final int __ID_userId = StageRecordEntityInfo.userIdProperty.id;
    public static final int __ID_sceneIndex = StageRecordEntityInfo.sceneIndexProperty.id;
    public static final int __ID_stage = StageRecordEntityInfo.stageProperty.id;
    public static final int __ID_stars = StageRecordEntityInfo.starsProperty.id;
    public static final int __ID_completeTime = StageRecordEntityInfo.completeTimeProperty.id;
    public static final int __ID_receiveTimestamp = StageRecordEntityInfo.receiveTimestampProperty.id;
    public static final int __ID_syncTimestamp = StageRecordEntityInfo.syncTimestampProperty.id;
    public static final int __ID_isSync = StageRecordEntityInfo.isSyncProperty.id;


    public StageRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StageRecordEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(StageRecord entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(StageRecord entity) {
        String dataId = entity.getDataId();
        // A null string gets slot id 0, which the native call treats as an empty slot, so no value
        // is written for that property.
        int __id1 = dataId != null ? __ID_dataId : 0;
        String userId = entity.getUserId();
        int __id2 = userId != null ? __ID_userId : 0;

        // flag 1 starts the put, flag 2 completes it and yields the assigned id
        collect313311(this.cursor, 0, 1, __id1, dataId, __id2, userId, 0, null, 0, null, __ID_completeTime, entity.getCompleteTime(), __ID_receiveTimestamp, entity.getReceiveTimestamp(), __ID_syncTimestamp, entity.getSyncTimestamp(), __ID_sceneIndex, entity.getSceneIndex(), __ID_stage, entity.getStage(), __ID_stars, entity.getStars(), 0, 0.0F, 0, 0.0);
        // The key is the entity's current id: 0 lets the store assign a new one, and any other
        // value replaces that object. isSync is the only value here, sent as 1 or 0; the other
        // three slots carry id 0.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2, __ID_isSync, entity.isSync()? 1L : 0L, 0, 0L, 0, 0L, 0, 0L);

        // Storing the id on the entity makes a later put of the same object an update rather than
        // a second insert.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * The store receives this factory through StageRecordEntityInfo.getCursorFactory.
     */
    public static final class StageRecordCursorFactory implements CursorFactory<StageRecord> {
        @Override
        public Cursor<StageRecord> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new StageRecordCursor(tx, cursorPtr, boxStore);
        }
    }
}
