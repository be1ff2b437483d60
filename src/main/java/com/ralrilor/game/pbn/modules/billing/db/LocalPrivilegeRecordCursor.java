/*
 * Writes LocalPrivilegeRecord objects, which carry only an id and two strings, into an ObjectBox
 * store. The nested factory builds the cursor. put sends userUid and actionCode in one collect
 * call, then stores the returned id on the entity.
 */
package com.ralrilor.game.pbn.modules.billing.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link LocalPrivilegeRecord} entities to the store.
 */
public final class LocalPrivilegeRecordCursor extends Cursor<LocalPrivilegeRecord> {
    public final static LocalPrivilegeRecordInfo.LocalPrivilegeRecordIdGetter ID_GETTER = LocalPrivilegeRecordInfo.idGetter;
    public final static int PROPERTY_USER_UID = LocalPrivilegeRecordInfo.userUidProperty.id;
    public final static int PROPERTY_ACTION_CODE = LocalPrivilegeRecordInfo.actionCodeProperty.id;

    public LocalPrivilegeRecordCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, LocalPrivilegeRecordInfo.instance, boxStore);
    }

	@Override
	public long getId(LocalPrivilegeRecord entity) {
		return ID_GETTER.getId(entity);
	}

    @Override
    public long put(LocalPrivilegeRecord entity) {
        String userUid = entity.getUserUid();
        // Null strings map to property id 0 so the collect call skips them; with userUid null and
        // actionCode set, only actionCode (id 3) is written.
        int userUidPropId = userUid != null ? PROPERTY_USER_UID : 0;
        String actionCode = entity.getActionCode();
        int actionCodePropId = actionCode != null ? PROPERTY_ACTION_CODE : 0;

        // Only the first two string slots are used; the third string, the byte array and every
        // numeric slot are passed with id 0 and ignored. Flags 3 marks this single call as both
        // first and complete.
        long id = Cursor.collect313311(this.cursor, entity.getId(), 3, userUidPropId, userUid, actionCodePropId, actionCode, 0, null, 0, null, 0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // A new record with id 0 gets its assigned id here, so putting it again updates rather
        // than inserts.
        entity.setId(id);
        return id;
    }

    public final static class LocalPrivilegeRecordCursorFactory implements CursorFactory<LocalPrivilegeRecord> {
        @Override
        public Cursor<LocalPrivilegeRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new LocalPrivilegeRecordCursor(tx, cursorHandle, boxStore);
        }
    }
}
