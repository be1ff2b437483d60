/*
 * Writes SubscribeRecord objects into an ObjectBox store. Property ids come from
 * SubscribeRecordEntityInfo when the class loads, and they serve as slot keys in put. put reads
 * each field from the entity and pairs null strings with id 0. It runs the type string through a
 * converter and then hands everything to one native collect call. The store creates these cursors
 * through the nested factory, which the entity info exposes as its cursor factory.
 */
package com.ralrilor.game.pbn.modules.discovery.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;

public final class SubscribeRecordCursor extends Cursor<SubscribeRecord> {
    public static final SubscribeRecordEntityInfo.SubscribeRecordIdGetter idGetter =
            SubscribeRecordEntityInfo.idGetter;

    public static final int userIdOffset = SubscribeRecordEntityInfo.userIdProperty.id;

    public static final int drawingGroupIdOffset =
            SubscribeRecordEntityInfo.drawingGroupIdProperty.id;

    public static final int subscribeTimeOffset = SubscribeRecordEntityInfo.subscribeTimeProperty.id;

    public static final int syncTimestampOffset = SubscribeRecordEntityInfo.syncTimestampProperty.id;

    public static final int isSubscribeOffset = SubscribeRecordEntityInfo.isSubscribeProperty.id;

    public static final int isSyncOffset = SubscribeRecordEntityInfo.isSyncProperty.id;

    public static final int typeOffset = SubscribeRecordEntityInfo.typeProperty.id;

    /**
     * put applies this only to a non-null type; a null type is skipped before the converter is
     * reached.
     */
    public final NullToEmptyStringConverter typeConverter = new NullToEmptyStringConverter();

    public SubscribeRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SubscribeRecordEntityInfo.entityInfo, boxStore);
    }

    @Override
    public long getId(SubscribeRecord entity) {
        return SubscribeRecordEntityInfo.idGetter.getId(entity);
    }

    /**
     * @return Entity ID (not an Cursor ID thing)
     */
    @Override
    public long put(SubscribeRecord entity) {
        String userId = entity.getUserId();
        // A null string is paired with property id 0 instead of its offset, which leaves that slot
        // out of the write; drawingGroupId and type follow the same pattern.
        int __id2 = userId != null ? userIdOffset : 0;
        String drawingGroupId = entity.getDrawingGroupId();
        int __id3 = drawingGroupId != null ? drawingGroupIdOffset : 0;
        String type = entity.getType();
        int __id8 = type != null ? typeOffset : 0;
        String typeConverted = __id8 != 0 ? typeConverter.convertToDatabaseValue(type) : null;

        // Flags 3 mark this call as both first and last, so the whole object goes in one call. The
        // slots run three strings, one unused byte array, three longs (subscribeTime,
        // syncTimestamp, isSubscribe), then ints, where isSync becomes 1 or 0.
        long __assignedId =
                collect313311(cursor, entity.getId(), 3, __id2, userId, __id3, drawingGroupId, __id8,
                        typeConverted, 0, null, subscribeTimeOffset, entity.getSubscribeTime(),
                        syncTimestampOffset, entity.getSyncTimestamp(), isSubscribeOffset,
                        entity.isSubscribe(), isSyncOffset, entity.isSync() ? 1 : 0, 0, 0, 0, 0, 0, 0.0F,
                        0, 0.0);
        // Writing the returned id back means an object put with id 0 carries its assigned id
        // afterwards, so a later put updates it rather than adding another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class SubscribeRecordCursorFactory
            implements
            CursorFactory<SubscribeRecord> {

        @Override
        public Cursor<SubscribeRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SubscribeRecordCursor(tx, cursor, boxStore);
        }
    }
}
