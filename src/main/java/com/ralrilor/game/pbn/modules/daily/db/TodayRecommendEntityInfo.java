/*
 * Describes TodayRecommendEntity to ObjectBox: class, name, model id, four Property definitions,
 * the cursor factory, an id getter, and a RelationInfo for its to-one link to ColoringEntity. The
 * relation ties the drawingVoId property to the drawingVo field through an inline ToOneGetter.
 * This lets the store find both the stored target id and the ToOne object for an entity.
 */
package com.ralrilor.game.pbn.modules.daily.db;

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity;

import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;
import io.objectbox.internal.ToOneGetter;

public final class TodayRecommendEntityInfo implements EntityInfo<TodayRecommendEntity> {

    public final static Class<TodayRecommendEntity> entityClass = TodayRecommendEntity.class;
    public final static CursorFactory<TodayRecommendEntity> cursorFactory = new TodayRecommendEntityCursor.TodayRecommendEntityCursorFactory();
    public final static TodayRecommendEntityIdGetter idGetter = new TodayRecommendEntityIdGetter();
    /**
     * Must precede the Property fields and drawingVoRelation, all of which are constructed with it
     * during static initialization.
     */
    public final static TodayRecommendEntityInfo instance = new TodayRecommendEntityInfo();
    public final static Property<TodayRecommendEntity> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    public final static Property<TodayRecommendEntity> showedDialogProperty = new Property<>(instance, 1, 6, boolean.class, "showedDialog");
    public final static Property<TodayRecommendEntity> dateProperty = new Property<>(instance, 2, 4, long.class, "date");
    /**
     * Holds the id of the linked ColoringEntity; TodayRecommendEntityCursor writes drawingVo's
     * target id under this property id, 5.
     */
    public final static Property<TodayRecommendEntity> drawingVoIdProperty = new Property<>(instance, 3, 5, long.class, "drawingVoId", true);

    /**
     * Ordinal order: id 0, showedDialog 1, date 2, drawingVoId 3; the property ids differ (1, 6,
     * 4, 5).
     */
    public final static Property[] allProperties = new Property[]{
            idProperty,
            showedDialogProperty,
            dateProperty,
            drawingVoIdProperty,
    };

	/**
	 * The source is this entity, target metadata comes from ColoringEntityEntityInfo.instance, and
	 * drawingVoIdProperty stores the link; the getter returns the entity's drawingVo field.
	 */
	public final static RelationInfo<TodayRecommendEntity, ColoringEntity> drawingVoRelation = new RelationInfo<>(instance,
			com.ralrilor.game.pbn.modules.home.dao.ColoringEntityEntityInfo.instance, drawingVoIdProperty,
			new ToOneGetter<TodayRecommendEntity, ColoringEntity>() {
				@Override
				public ToOne<ColoringEntity> getToOne(TodayRecommendEntity object) {
					return object.drawingVo;
				}
			});

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<TodayRecommendEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "TodayRecommendEntity";
    }

    @Override
    public int getEntityId() {
        // Fixed model id for this entity.
        return 12;
    }

    @Override
    public CursorFactory<TodayRecommendEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<TodayRecommendEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns the entity's id; used by the cursor's getId through ID_GETTER.
     */
    public final static class TodayRecommendEntityIdGetter implements IdGetter<TodayRecommendEntity> {
        @Override
        public long getId(TodayRecommendEntity object) {
            return object.getId();
        }
    }

}
