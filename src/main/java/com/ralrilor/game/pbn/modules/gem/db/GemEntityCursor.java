/*
 * Writes GemEntity objects into an ObjectBox store, with put passing each field to native collect
 * calls keyed by property ids copied from GemEntityInfo. Strings go in two batches of four. The
 * four numeric fields then go in with the entity's id, and the id the store returns is set back on
 * the entity. The nested factory is how ObjectBox builds this cursor for a transaction.
 */
package com.ralrilor.game.pbn.modules.gem.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;

public final class GemEntityCursor extends Cursor<GemEntity> {
    /**
     * One converter for each String property that GemEntityInfo declares with
     * NullToEmptyStringConverter.
     */
    public final NullToEmptyStringConverter stampUidConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter actionUidConverter = new NullToEmptyStringConverter();
    public final NullToEmptyStringConverter isSumDataConverter = new NullToEmptyStringConverter();
    public static final GemEntityInfo.GemEntityIdGetter ID_GETTER = GemEntityInfo.ID_GETTER;


    /**
     * These are property ids, not ordinals, cached from GemEntityInfo. For example, stampUid is id
     * 10, matching the __id10 local in put.
     */
    public final static int __ID_dataId = GemEntityInfo.dataId.id;
    public final static int __ID_userId = GemEntityInfo.userId.id;
    public final static int __ID_actionCode = GemEntityInfo.actionCode.id;
    public final static int __ID_stoneAdd = GemEntityInfo.stoneAdd.id;
    public final static int __ID_drawingUid = GemEntityInfo.drawingUid.id;
    public final static int __ID_albumUid = GemEntityInfo.albumUid.id;
    public final static int __ID_stampUid = GemEntityInfo.stampUid.id;
    public final static int __ID_actionUid = GemEntityInfo.actionUid.id;
    public final static int __ID_receiveTimestamp = GemEntityInfo.receiveTimestamp.id;
    public final static int __ID_syncTimestamp = GemEntityInfo.syncTimestamp.id;
    public final static int __ID_isSync = GemEntityInfo.isSync.id;
    public final static int __ID_isSumData = GemEntityInfo.isSumData.id;

    public GemEntityCursor(Transaction transaction, long pointerToCursor, BoxStore boxStore) {
        super(transaction, pointerToCursor, GemEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(GemEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the properties in three batches; the last one stores the entity and returns its id.
     */
    @Override
    public long put(GemEntity entity) {
        String dataId = entity.getDataId();
        // A null string gets property id 0, which makes the collect call skip that slot, so the
        // property is not written.
        int __id1 = dataId != null ? __ID_dataId : 0;
        String userId = entity.getUserId();
        int __id2 = userId != null ? __ID_userId : 0;
        String actionCode = entity.getActionCode();
        int __id3 = actionCode != null ? __ID_actionCode : 0;
        String drawingUid = entity.getDrawingUid();
        int __id5 = drawingUid != null ? __ID_drawingUid : 0;

        // Flag 1 opens the put; the next batch passes 0 to continue it.
        collect400000(cursor, 0, 1,
                __id1, dataId, __id2, userId, __id3, actionCode, __id5, drawingUid);

        String albumUid = entity.getAlbumUid();
        int __id6 = albumUid != null ? __ID_albumUid : 0;
        String stampUid = entity.getStampUid();
        int __id10 = stampUid != null ? __ID_stampUid : 0;
        String actionUid = entity.getActionUid();
        int __id12 = actionUid != null ? __ID_actionUid : 0;
        String isSumData = entity.isSumData();
        int __id13 = isSumData != null ? __ID_isSumData : 0;

        // The converters only ever see non-null values, because a null value has id 0 and null is
        // passed in its place.
        collect400000(cursor, 0, 0,
                __id6, albumUid, __id10, __id10 != 0 ? stampUidConverter.convertToDatabaseValue(stampUid) : null, __id12, __id12 != 0 ? actionUidConverter.convertToDatabaseValue(actionUid) : null, __id13, __id13 != 0 ? isSumDataConverter.convertToDatabaseValue(isSumData) : null);

        // Flag 2 completes the put. An entity id of 0 makes the store assign a new id, and isSync
        // is stored as 1 or 0.
        long __insertedId = collect004000(cursor, entity.getId(), 2,
                __ID_receiveTimestamp, entity.getReceiveTimestamp(),
                __ID_syncTimestamp, entity.getSyncTimestamp(),
                __ID_stoneAdd, entity.getStoneAdd(),
                __ID_isSync, entity.isSync() ? 1 : 0);
        entity.setId(__insertedId);

        return __insertedId;
    }

    /**
     * Returned by GemEntityInfo.getCursorFactory.
     */
    public static final class GemEntityCursorFactory implements CursorFactory<GemEntity> {
        @Override
        public Cursor<GemEntity> createCursor(Transaction transaction, long pointerToCursor, BoxStore boxStore) {
            return new GemEntityCursor(transaction, pointerToCursor, boxStore);
        }
    }
}
