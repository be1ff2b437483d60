/*
 * Tells the ObjectBox store how MatchGameUserInfo is stored: thirteen properties, the model entity
 * id and name, the cursor factory, and the id getter. MatchGameUserInfoCursor reads each
 * property's model id from the static fields here when it writes objects. So the ids set in the
 * static block, not the ordinals, decide where each value is stored. All fields are static, and
 * every Property points back to the single instance.
 */
package com.ralrilor.game.pbn.modules.matchgame.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class MatchGameUserInfoEntityInfo implements EntityInfo<MatchGameUserInfo> {

    public static final Property<MatchGameUserInfo> idProperty;

    public static final Property<MatchGameUserInfo> userIdProperty;

    public static final Property<MatchGameUserInfo> nickNameProperty;

    public static final Property<MatchGameUserInfo> avatarProperty;

    public static final Property<MatchGameUserInfo> regionProperty;

    public static final Property<MatchGameUserInfo> createTimeProperty;

    public static final Property<MatchGameUserInfo> passTimesProperty;

    public static final Property<MatchGameUserInfo> curDayChallengeTimesProperty;

    public static final Property<MatchGameUserInfo> lastChallengeTimeProperty;

    public static final Property<MatchGameUserInfo> lastPassTimeProperty;

    public static final Property<MatchGameUserInfo> lastPassUsedTimeProperty;

    public static final Property<MatchGameUserInfo> lastRewardTimeProperty;

    public static final Property<MatchGameUserInfo> lastShowLevelUpAnimTimeProperty;

    public static final Property[] properties;

    public static final Class<MatchGameUserInfo> entityClass = MatchGameUserInfo.class;

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public Class<MatchGameUserInfo> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<MatchGameUserInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<MatchGameUserInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Must agree with the id the store's model has for this entity; the store uses it to find
        // this entity's data.
        return 32;
    }

    @Override
    public String getEntityName() {
        return "MatchGameUserInfo";
    }

    public static final CursorFactory<MatchGameUserInfo> cursorFactory = new MatchGameUserInfoCursor.MatchGameUserInfoCursorFactory();

    public static final MatchGameUserInfoIdGetter idGetter = new MatchGameUserInfoIdGetter();


    /**
     * Must stay above the static block: static initializers run in textual order, and every
     * Property constructor below is passed this instance.
     */
    public static final MatchGameUserInfoEntityInfo instance = new MatchGameUserInfoEntityInfo();
    static {
    // The arguments are the owner, the ordinal, the model property id, the type and the name. true
    // marks the object id, which is stored as "id".
    idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    userIdProperty = new Property<>(instance, 1, 2, String.class, "userId");

    // The model ids here are not ordered by ordinal. nickName has ordinal 2 and id 11, avatar has
    // ordinal 3 and id 12, and region has ordinal 4 and id 3. Edits must keep each id stable,
    // because the cursor stores values under the id.
    nickNameProperty = new Property<>(instance, 2, 11, String.class, "nickName");

    avatarProperty = new Property<>(instance, 3, 12, String.class, "avatar");

    regionProperty = new Property<>(instance, 4, 3, String.class, "region");

    createTimeProperty = new Property<>(instance, 5, 4, long.class, "createTime");

    // passTimes and curDayChallengeTimes are the only int properties; the cursor puts them into
    // long slots of its final collect call.
    passTimesProperty = new Property<>(instance, 6, 5, int.class, "passTimes");

    curDayChallengeTimesProperty = new Property<>(instance, 7, 6, int.class, "curDayChallengeTimes");

    lastChallengeTimeProperty = new Property<>(instance, 8, 7, long.class, "lastChallengeTime");

    lastPassTimeProperty = new Property<>(instance, 9, 8, long.class, "lastPassTime");

    lastPassUsedTimeProperty = new Property<>(instance, 10, 9, long.class, "lastPassUsedTime");

    lastRewardTimeProperty = new Property<>(instance, 11, 10, long.class, "lastRewardTime");

    // This property has ordinal 12 and id 13, the highest id in this entity.
    lastShowLevelUpAnimTimeProperty = new Property<>(instance, 12, 13, long.class, "lastShowLevelUpAnimTime");

    // The order must follow the ordinals, 0 through 12, so that each property's index matches its
    // second constructor argument.
    properties = new Property[] {
        idProperty,
        userIdProperty,
        nickNameProperty,
        avatarProperty,
        regionProperty,
        createTimeProperty,
        passTimesProperty,
        curDayChallengeTimesProperty,
        lastChallengeTimeProperty,
        lastPassTimeProperty,
        lastPassUsedTimeProperty,
        lastRewardTimeProperty,
        lastShowLevelUpAnimTimeProperty,
    };

    }

    /**
     * The cursor's getId delegates here, and the value returned is the entity's current id, which
     * is 0 until a put assigns one.
     */
    public static final class MatchGameUserInfoIdGetter implements IdGetter<MatchGameUserInfo> {
        @Override
        public long getId(MatchGameUserInfo object) {
            return object.getId();
        }
    }

}
