/*
 * Describes PuzzleRecordEntity to ObjectBox: the entity class, its id and name, its eight
 * properties with their property ids, and the factory and id getter the store calls.
 * PuzzleRecordEntityCursor reads its offsets from these Property objects, so changing an id here
 * changes where put writes that field.
 */
package com.ralrilor.game.pbn.modules.puzzle.entity;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * All {@link Property Properties} of entity {@link PuzzleRecordEntity}.
 */
public final class PuzzleRecordEntityInfo implements EntityInfo<PuzzleRecordEntity> {

    public final static Class<PuzzleRecordEntity> entityClass = PuzzleRecordEntity.class;

    public static final CursorFactory<PuzzleRecordEntity> cursorFactory = new PuzzleRecordEntityCursor.PuzzleRecordEntityCursorFactory();

    /**
     * Singleton to get the entity ID.
     */
    public final static PuzzleRecordEntityIdGetter idGetter = new PuzzleRecordEntityIdGetter();
    /**
     * info must come before the Property fields, because static initialisers run top to bottom and
     * each Property is given info; declared later, they would all receive null.
     */
    public final static PuzzleRecordEntityInfo info = new PuzzleRecordEntityInfo();

    /**
     * Arguments are the owning info, the position in allProperties, the property id, the Java type
     * and the name; only the id property adds the key flag and a stored name.
     */
    public final static Property<PuzzleRecordEntity> idProperty = new Property<>(info, 0, 1, long.class, "id", true, "id");
    public final static Property<PuzzleRecordEntity> finishedTimeProperty = new Property<>(info, 1, 2, long.class, "finishedTime");
    public final static Property<PuzzleRecordEntity> activityIdProperty = new Property<>(info, 2, 3, String.class, "activityId");
    public final static Property<PuzzleRecordEntity> coloringIdProperty = new Property<>(info, 3, 4, String.class, "coloringId");
    public final static Property<PuzzleRecordEntity> userIdProperty = new Property<>(info, 4, 5, String.class, "userId");
    public final static Property<PuzzleRecordEntity> isSyncProperty = new Property<>(info, 5, 6, boolean.class, "isSync");
    public final static Property<PuzzleRecordEntity> syncTimestampProperty = new Property<>(info, 6, 7, long.class, "syncTimestamp");
    /**
     * Declared as int, although put passes index through one of the long slots.
     */
    public final static Property<PuzzleRecordEntity> indexProperty = new Property<>(info, 7, 8, int.class, "index");

    /**
     * The order matches the position argument of each Property above.
     */
    public final static Property[] allProperties = new Property[]{
            idProperty,
            finishedTimeProperty,
            activityIdProperty,
            coloringIdProperty,
            userIdProperty,
            isSyncProperty,
            syncTimestampProperty,
            indexProperty
    };

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<PuzzleRecordEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<PuzzleRecordEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<PuzzleRecordEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id this info reports to the store for PuzzleRecordEntity.
        return 30;
    }

    @Override
    public String getEntityName() {
        return "PuzzleRecordEntity";
    }

    public final static class PuzzleRecordEntityIdGetter implements IdGetter<PuzzleRecordEntity> {
        @Override
        public long getId(PuzzleRecordEntity object) {
            return object.getId();
        }
    }
}
