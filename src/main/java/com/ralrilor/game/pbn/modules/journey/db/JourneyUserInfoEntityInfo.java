/*
 * Tells the ObjectBox store how JourneyUserInfo is stored: eleven properties, the model entity id
 * and name, the cursor factory, and the id getter. JourneyUserInfoCursor reads each property's
 * model id from the static fields here when it writes objects. For that reason, the ids set in the
 * static block are the ones the store actually sees. The single instance is created before the
 * static block so that each Property can point back to it.
 */
package com.ralrilor.game.pbn.modules.journey.db;

import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class JourneyUserInfoEntityInfo implements EntityInfo<JourneyUserInfo> {

    public static final Property<JourneyUserInfo> idProperty;

    public static final Property<JourneyUserInfo> userIdProperty;

    public static final Property<JourneyUserInfo> stageProperty;

    public static final Property<JourneyUserInfo> starsProperty;

    public static final Property<JourneyUserInfo> actionPointProperty;

    public static final Property<JourneyUserInfo> refreshActionPointTimeProperty;

    public static final Property<JourneyUserInfo> actionMaxProperty;

    public static final Property<JourneyUserInfo> teamUidProperty;

    public static final Property<JourneyUserInfo> teamNewsCountProperty;

    public static final Property<JourneyUserInfo> heartNewsCountProperty;

    public static final Property<JourneyUserInfo> isPrerogativeProperty;

    public static final Property[] properties;

    public static final Class<JourneyUserInfo> entityClass = JourneyUserInfo.class;

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public Class<JourneyUserInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<JourneyUserInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<JourneyUserInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Must agree with the id the store's model gives this entity; the store uses it to tell
        // this entity's data apart from the others.
        return 25;
    }

    @Override
    public String getEntityName() {
        return "JourneyUserInfo";
    }

    public static final CursorFactory<JourneyUserInfo> cursorFactory = new JourneyUserInfoCursor.JourneyUserInfoCursorFactory();

    public static final JourneyUserInfoIdGetter idGetter = new JourneyUserInfoIdGetter();


    /**
     * Has to be declared before the static block, because the static block passes it to every
     * Property constructor and static initializers run in textual order.
     */
    public static final JourneyUserInfoEntityInfo instance = new JourneyUserInfoEntityInfo();
    static {
    // The arguments are the owner, the ordinal, the model property id, the type and the name. true
    // marks the object id, which is stored as "id".
    idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    userIdProperty = new Property<>(instance, 1, 2, String.class, "userId");

    stageProperty = new Property<>(instance, 2, 3, int.class, "stage");

    starsProperty = new Property<>(instance, 3, 4, int.class, "stars");

    actionPointProperty = new Property<>(instance, 4, 5, int.class, "actionPoint");

    refreshActionPointTimeProperty = new Property<>(instance, 5, 6, long.class, "refreshActionPointTime");

    // The ordinal and the model id diverge from here on: actionMax has ordinal 6 and id 8, and
    // isPrerogative has ordinal 10 and id 12. The ordinal is the position in properties, while the
    // cursor writes values under the id.
    actionMaxProperty = new Property<>(instance, 6, 8, int.class, "actionMax");

    // The longer form adds the stored name, the converter class and the entity-side type String.
    // It names the same NullToEmptyStringConverter that the cursor applies in put.
    teamUidProperty = new Property<>(instance, 7, 9, String.class, "teamUid", false, "teamUid", NullToEmptyStringConverter.class, String.class);

    teamNewsCountProperty = new Property<>(instance, 8, 10, int.class, "teamNewsCount");

    heartNewsCountProperty = new Property<>(instance, 9, 11, int.class, "heartNewsCount");

    isPrerogativeProperty = new Property<>(instance, 10, 12, boolean.class, "isPrerogative");

    // Entries must appear in ordinal order, 0 through 10, matching the second constructor argument
    // of each property.
    properties = new Property[] {
        idProperty,
        userIdProperty,
        stageProperty,
        starsProperty,
        actionPointProperty,
        refreshActionPointTimeProperty,
        actionMaxProperty,
        teamUidProperty,
        teamNewsCountProperty,
        heartNewsCountProperty,
        isPrerogativeProperty,
    };

    }

    /**
     * The cursor's getId calls this getter; it returns whatever id the entity currently holds,
     * which is 0 until a put assigns one.
     */
    public static final class JourneyUserInfoIdGetter implements IdGetter<JourneyUserInfo> {
        @Override
        public long getId(JourneyUserInfo object) {
            return object.getId();
        }
    }

}
