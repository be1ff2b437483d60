/*
 * Writes TodayRecommendEntity objects, which hold a to-one link to a ColoringEntity, into an
 * ObjectBox store. put first stores a pending link target through a ColoringEntity cursor. It then
 * writes the date, the target id and the dialog flag in one collect call, sets the returned id on
 * the entity and attaches the store to it.
 */
package com.ralrilor.game.pbn.modules.daily.db;

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link TodayRecommendEntity} entities to the store.
 */
public final class TodayRecommendEntityCursor extends Cursor<TodayRecommendEntity> {
    public final static TodayRecommendEntityInfo.TodayRecommendEntityIdGetter ID_GETTER = TodayRecommendEntityInfo.idGetter;
    public final static int PROPERTY_SHOWED_DIALOG = TodayRecommendEntityInfo.showedDialogProperty.id;
    public final static int PROPERTY_DATE = TodayRecommendEntityInfo.dateProperty.id;
    public final static int PROPERTY_DRAWING_VO_ID = TodayRecommendEntityInfo.drawingVoIdProperty.id;

    public TodayRecommendEntityCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, TodayRecommendEntityInfo.instance, boxStore);
    }

    /**
     * Hands the entity the store reference in __boxStore, which its relations use to load their
     * targets later.
     */
    public final void attachBoxStore(TodayRecommendEntity object) {
        object.__boxStore = this.boxStoreForEntities;
    }

	@Override
	public long getId(TodayRecommendEntity entity) {
		return ID_GETTER.getId(entity);
	}

    @Override
    public long put(TodayRecommendEntity entity) {
        ToOne<ColoringEntity> drawingVo = entity.drawingVo;
        // Store a pending relation target first so its id is available.
        if (drawingVo != null && drawingVo.internalRequiresPutTarget()) {
            // The target cursor is closed in finally so it is released even when putting the
            // target throws.
            Cursor targetCursor = this.getRelationTargetCursor(ColoringEntity.class);
            try {
                drawingVo.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // No string or int slots are used: date and the link target id fill the first two long
        // slots, and showedDialog goes into the third as 1 or 0. Flags 3 marks this single call as
        // first and complete.
        long id = Cursor.collect313311(this.cursor, entity.getId(), 3, 0, null, 0, null, 0, null, 0, null, PROPERTY_DATE, entity.getDate(),
                PROPERTY_DRAWING_VO_ID, entity.drawingVo.getTargetId(),
                PROPERTY_SHOWED_DIALOG, entity.getShowedDialog() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(id);

        // Done on every put after setId, so an entity saved here can load drawingVo afterwards
        // without a separate attach step.
        attachBoxStore(entity);
        return id;
    }

    public final static class TodayRecommendEntityCursorFactory implements CursorFactory<TodayRecommendEntity> {
        @Override
        public Cursor<TodayRecommendEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new TodayRecommendEntityCursor(tx, cursorHandle, boxStore);
        }
    }
}
