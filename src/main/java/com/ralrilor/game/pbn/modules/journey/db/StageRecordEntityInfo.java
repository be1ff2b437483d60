/*
 * Tells the ObjectBox store how StageRecord is stored: ten properties, the model entity id and
 * name, the cursor factory, and the id getter. StageRecordCursor takes the id of each property
 * from here when it writes objects. The shared instance has to exist before the static block
 * builds the properties that refer to it.
 */
package com.ralrilor.game.pbn.modules.journey.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class StageRecordEntityInfo implements EntityInfo<StageRecord> {

    public static final Property<StageRecord> idProperty;

    public static final Property<StageRecord> dataIdProperty;

    public static final Property<StageRecord> userIdProperty;

    public static final Property<StageRecord> sceneIndexProperty;

    public static final Property<StageRecord> stageProperty;

    public static final Property<StageRecord> starsProperty;

    public static final Property<StageRecord> completeTimeProperty;

    public static final Property<StageRecord> receiveTimestampProperty;

    public static final Property<StageRecord> syncTimestampProperty;

    public static final Property<StageRecord> isSyncProperty;

    public static final Property[] properties;

    public static final Class<StageRecord> entityClass = StageRecord.class;

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public Class<StageRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<StageRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<StageRecord> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Must agree with the entity id in the store's model; the store looks up this entity's
        // data by it.
        return 23;
    }

    @Override
    public String getEntityName() {
        return "StageRecord";
    }

    public static final CursorFactory<StageRecord> cursorFactory = new StageRecordCursor.StageRecordCursorFactory();

    public static final StageRecordIdGetter idGetter = new StageRecordIdGetter();


    /**
     * Stays above the static block because static initializers run top to bottom and each Property
     * constructor below receives this instance.
     */
    public static final StageRecordEntityInfo instance = new StageRecordEntityInfo();
    static {
    // true marks this long as the object id, and "id" is its stored name.
    idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    dataIdProperty = new Property<>(instance, 1, 2, String.class, "dataId");

    userIdProperty = new Property<>(instance, 2, 3, String.class, "userId");

    // The model id need not follow the ordinal. sceneIndex has ordinal 3 and id 10, and
    // completeTime has ordinal 6 and id 9. The cursor writes under the id, so changing an id here
    // changes where that value is stored.
    sceneIndexProperty = new Property<>(instance, 3, 10, int.class, "sceneIndex");

    stageProperty = new Property<>(instance, 4, 4, int.class, "stage");

    starsProperty = new Property<>(instance, 5, 5, int.class, "stars");

    completeTimeProperty = new Property<>(instance, 6, 9, long.class, "completeTime");

    receiveTimestampProperty = new Property<>(instance, 7, 7, long.class, "receiveTimestamp");

    syncTimestampProperty = new Property<>(instance, 8, 8, long.class, "syncTimestamp");

    // isSync has ordinal 9 and id 11, the highest id among these properties.
    isSyncProperty = new Property<>(instance, 9, 11, boolean.class, "isSync");

    // Entries follow the ordinals, 0 through 9, so each property's index here equals its second
    // constructor argument.
    properties = new Property[] {
        idProperty,
        dataIdProperty,
        userIdProperty,
        sceneIndexProperty,
        stageProperty,
        starsProperty,
        completeTimeProperty,
        receiveTimestampProperty,
        syncTimestampProperty,
        isSyncProperty,
    };

    }

    public static final class StageRecordIdGetter implements IdGetter<StageRecord> {
        @Override
        public long getId(StageRecord object) {
            return object.getId();
        }
    }

}
