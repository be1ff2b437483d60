/*
 * Writes PropsEntity objects into an ObjectBox store, splitting put across two native collect
 * calls on the same cursor handle. The first call carries the four plain strings. The second
 * carries the converted isSumData string, two longs, three ints, the sync flag and the object id,
 * and returns the stored id. Property ids come from PropsEntityInfo, and the factory builds a
 * cursor for a given transaction.
 */
package com.ralrilor.game.pbn.modules.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "PropsEntity".
 */
public final class PropsEntityCursor extends Cursor<PropsEntity> {
    public final static PropsEntityInfo.PropsEntityIdGetter ID_GETTER = PropsEntityInfo.idGetter;

    public final static int __ID_dataId = PropsEntityInfo.dataIdProperty.id;
    public final static int __ID_userId = PropsEntityInfo.userIdProperty.id;
    public final static int __ID_actionCode = PropsEntityInfo.actionCodeProperty.id;
    public final static int __ID_drawingUid = PropsEntityInfo.drawingUidProperty.id;
    public final static int __ID_bulbProp = PropsEntityInfo.bulbPropProperty.id;
    public final static int __ID_magicProp = PropsEntityInfo.magicPropProperty.id;
    public final static int __ID_stone = PropsEntityInfo.stoneProperty.id;
    public final static int __ID_receiveTime = PropsEntityInfo.receiveTimeProperty.id;
    public final static int __ID_syncTimestamp = PropsEntityInfo.syncTimestampProperty.id;
    public final static int __ID_isSync = PropsEntityInfo.isSyncProperty.id;
    public final static int __ID_isSumData = PropsEntityInfo.isSumDataProperty.id;

    /**
     * Per-cursor converter for isSumData; put calls it only when the value is non-null.
     */
    public final NullToEmptyStringConverter isSumDataConverter = new NullToEmptyStringConverter();

    public PropsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PropsEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(PropsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(PropsEntity entity) {
        String dataId = entity.getDataId();
        // Null strings get id 0 so the native side skips those slots instead of storing a value.
        int __id_dataId = dataId != null ? __ID_dataId : 0;
        String userId = entity.getUserId();
        int __id_userId = userId != null ? __ID_userId : 0;
        String actionCode = entity.getActionCode();
        int __id_actionCode = actionCode != null ? __ID_actionCode : 0;
        String drawingUid = entity.getDrawingUid();
        int __id_drawingUid = drawingUid != null ? __ID_drawingUid : 0;
        // The int properties take their ids unconditionally, so a primitive 0 is still written as
        // a value.
        int __id_bulbProp = __ID_bulbProp;
        int __id_magicProp = __ID_magicProp;
        int __id_stone = __ID_stone;
        // Flag 1 opens the put with the four strings. The key is 0 here because the object id is
        // sent only with the closing call.
        collect400000(
                cursor, 0,
                1, __id_dataId, dataId, __id_userId, userId, __id_actionCode, actionCode, __id_drawingUid, drawingUid);
        String isSumData = entity.isSumData();
        int __id_isSumData = isSumData != null ? __ID_isSumData : 0;
        int __id_receiveTime = __ID_receiveTime;
        long receiveTime = entity.getReceiveTime();
        int __id_syncTimestamp = __ID_syncTimestamp;
        long syncTimestamp = entity.getSyncTimestamp();
        int __id_isSync = __ID_isSync;
        boolean isSync = entity.isSync();
        // Flag 2 closes the put and carries entity.getId(). isSync goes into an int slot as 1 or
        // 0, and unused slots pass id 0. The result is the id the store used for the object.
        long id = collect313311(cursor, entity.getId(), 2, __id_isSumData, __id_isSumData != 0 ? isSumDataConverter.convertToDatabaseValue(isSumData) : null, 0, null, 0, null, 0, null, __id_receiveTime, receiveTime, __id_syncTimestamp, syncTimestamp, __id_bulbProp, entity.getBulbProp(), __id_magicProp, entity.getMagicProp(), __id_stone, entity.getStone(), __id_isSync, isSync ? 1 : 0, 0, 0.0F, 0, 0.0);
        // The stored id is written back so a later put of the same object updates it rather than
        // inserting a new one.
        entity.setId(id);
        return id;
    }

    /** Creates cursors for "PropsEntity". */
    public static final class PropsEntityCursorFactory implements CursorFactory<PropsEntity> {
        @Override
        public Cursor<PropsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PropsEntityCursor(tx, cursor, boxStore);
        }
    }
}
