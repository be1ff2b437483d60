/*
 * Writes LoginDialogEntity objects into an ObjectBox store. The factory builds a cursor bound to a
 * transaction and a native cursor handle. put then packs the entity's fields into one native
 * collect call, keyed by property ids read from LoginDialogEntityInfo.
 */
package com.ralrilor.game.pbn.modules.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LoginDialogEntity".
 */
public final class LoginDialogEntityCursor extends Cursor<LoginDialogEntity> {
    public final static LoginDialogEntityInfo.LoginDialogEntityIdGetter ID_GETTER = LoginDialogEntityInfo.idGetter;

    /**
     * Property ids from the entity info; put pairs each value with one of these so it lands in the
     * right stored property.
     */
    public final static int __ID_code = LoginDialogEntityInfo.codeProperty.id;
    public final static int __ID_showTime = LoginDialogEntityInfo.showTimeProperty.id;

    public LoginDialogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LoginDialogEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(LoginDialogEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(LoginDialogEntity entity) {
        String code = entity.getCode();
        // A null code sends id 0, which leaves that string slot unused, so no value is written for
        // it.
        int __id_code = code != null ? __ID_code : 0;
        int __id_showTime = __ID_showTime;
        long showTime = entity.getShowTime();
        // Flags 3 mark this single call as both the first and the closing call of the put. An
        // entity id of 0 asks the store to assign a new id.
        long id = collect313311(cursor, entity.getId(), 3, __id_code, code, 0, null, 0, null, 0, null, __id_showTime, showTime, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the stored id back means a later put of the same object updates it instead of
        // inserting again.
        entity.setId(id);
        return id;
    }

    /** Creates cursors for "LoginDialogEntity". */
    public static final class LoginDialogEntityCursorFactory implements CursorFactory<LoginDialogEntity> {
        @Override
        public Cursor<LoginDialogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LoginDialogEntityCursor(tx, cursor, boxStore);
        }
    }
}
