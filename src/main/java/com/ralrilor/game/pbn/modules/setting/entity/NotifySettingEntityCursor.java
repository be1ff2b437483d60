/*
 * Stores NotifySettingEntity objects through ObjectBox. put reads the notification type and the
 * open flag, pairs each with its property id from NotifySettingEntityInfo, and makes one native
 * collect call that returns the record's id. The factory builds this cursor per transaction, and
 * getId reads the key through the shared id getter.
 */
package com.ralrilor.game.pbn.modules.setting.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for NotifySettingEntity.
 */
public final class NotifySettingEntityCursor extends Cursor<NotifySettingEntity> {
    public static final NotifySettingEntityInfo.NotifySettingEntityIdGetter idGetter = NotifySettingEntityInfo.idGetter;
    public final static int notifyTypeOffset = NotifySettingEntityInfo.notifyTypeProperty.id;
    public final static int isOpenOffset = NotifySettingEntityInfo.isOpenProperty.id;

    public NotifySettingEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotifySettingEntityInfo.info, boxStore);
    }

    @Override
    public long getId(NotifySettingEntity entity) {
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
    public long put(NotifySettingEntity entity) {
        String notifyType = entity.getNotifyType();
        // A null notifyType goes in with id 0, so the slot is skipped and no value is written.
        int __id2 = notifyType != null ? notifyTypeOffset : 0;

        // Only two slots carry data: notifyType in the first string slot and isOpen as 1L or 0L in
        // the first long slot. The rest are zeroed and unused, and an entity id of 0 makes the
        // store assign a new one.
        long id = collect313311(cursor, entity.getId(), 3,
                __id2, notifyType, 0, null, 0, null, 0, null,
                isOpenOffset, entity.isOpen() ? 1L : 0L,
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f,
                0, 0.0);
        // Writing the id back lets the next put of this object update the stored record rather
        // than add a new one.
        entity.setId(id);
        return id;
    }

    public static final class NotifySettingEntityCursorFactory implements CursorFactory<NotifySettingEntity> {
        @Override
        public Cursor<NotifySettingEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new NotifySettingEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
