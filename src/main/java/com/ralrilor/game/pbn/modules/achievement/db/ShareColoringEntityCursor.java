/*
 * Maps ShareColoringEntity objects to the ObjectBox native store. put hands the user id, coloring
 * id and share time to the native cursor handle, then writes the id the store returns back into
 * the entity. The nested Factory lets the store build one of these cursors for a given transaction
 * and cursor handle.
 */
package com.ralrilor.game.pbn.modules.achievement.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.Objects;

import io.objectbox.internal.CursorFactory;

public final class ShareColoringEntityCursor extends Cursor<ShareColoringEntity> {
	public static final ShareColoringEntityMeta.IdGetter ID_GETTER = ShareColoringEntityMeta.ID_GETTER;

	// Property ids of userId, coloringId and shareTime
	public final static int __ID_userId = 2;
	public final static int __ID_coloringId = 3;
	public final static int __ID_shareTime = 4;

	public ShareColoringEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, ShareColoringEntityMeta.INSTANCE, boxStore);
	}


	@Override
	public long getId(ShareColoringEntity entity) {
		// Fails fast if the meta class has no id getter; the id itself is read straight from the
		// entity.
		Objects.requireNonNull(ID_GETTER);
		return entity.getId();
	}

	/**
	 * @return The ID of the inserted entity
	 */
	@Override
	public long put(ShareColoringEntity entity) {
		String userId = entity.getUserId();
		// Passing 0 instead of the property id marks the slot as unused, like the empty slots in
		// the call below, so a null string is left out.
		int __id2 = userId != null ? __ID_userId : 0;
		String coloringId = entity.getColoringId();
		int __id3 = coloringId != null ? __ID_coloringId : 0;

		// The native call takes a fixed layout of string, long, int, float and double slots;
		// unused slots get id 0, and the entity's current id goes in first.
		long __assignedId = Cursor.collect313311(cursor, entity.getId(),
				3, __id2, userId, __id3, coloringId, 0, null, 0, null,
				__ID_shareTime, entity.getShareTime(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0,
				0, 0.0F, 0, 0.0);
		// Writing the returned id back keeps the in-memory object in step with its stored row.
		entity.setId(__assignedId);
		return __assignedId;
	}

	public static final class Factory implements CursorFactory<ShareColoringEntity> {
		@Override
		public Cursor<ShareColoringEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			return new ShareColoringEntityCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}
}
