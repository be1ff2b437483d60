/*
 * Describes the DailyChallengeUserInfo entity to ObjectBox: its class, name, type id, how to read
 * an object's id, how to build its cursor, and the seven properties it stores. The static fields
 * are shared state. DailyChallengeUserInfoCursor reads idGetter and each property's id from here.
 * Static declarations run in order, so entityInfo is created before the Property fields that take
 * it as their owner.
 */
package com.ralrilor.game.pbn.modules.activity.daily.db;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class DailyChallengeUserInfoEntity implements EntityInfo<DailyChallengeUserInfo> {
    /**绑定java类型*/
    @Override
    public Class<DailyChallengeUserInfo> getEntityClass() {
        return DailyChallengeUserInfo.class;
    }
    /**绑定类名字*/
    @Override
    public String getEntityName() {
        return "DailyChallengeUserInfo";
    }
    /**实体类型id*/
    @Override
    public int getEntityId() {
        return 35;
    }

    @Override
    public CursorFactory<DailyChallengeUserInfo> getCursorFactory() {
        return cursorFactory;
    }

    public final static class DailyChallengeUserInfoIdGetter implements IdGetter<DailyChallengeUserInfo> {
        /**这里找到entity返回的Id  相当于有entity  能找到里面的long id属性*/
        @Override
        public long getId(DailyChallengeUserInfo object) {
            return object.getId();
        }

    }

    @Override
    public IdGetter<DailyChallengeUserInfo> getIdGetter() {

        return idGetter;
    }

    /* 找到这个“DailyChallengeUserInfo java类”里面的所有字段 */
    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }


    public final static Class<DailyChallengeUserInfo> entityClass = DailyChallengeUserInfo.class;
    public final static CursorFactory<DailyChallengeUserInfo> cursorFactory = new DailyChallengeUserInfoCursor.Factory();
    /**
     * One shared instance; the cursor keeps a reference to this same object.
     */
    public final static DailyChallengeUserInfoEntity.DailyChallengeUserInfoIdGetter idGetter = new DailyChallengeUserInfoEntity.DailyChallengeUserInfoIdGetter();
    /**
     * Declared before the Property fields below because each of them is built with entityInfo.
     * Placed after them, they would receive null, since static fields initialize from top to
     * bottom.
     */
    public final static DailyChallengeUserInfoEntity entityInfo = new DailyChallengeUserInfoEntity();


    /**
     * Arguments are ordinal 0, property id 1, type, name, id flag true and database name, which
     * marks id as the entity's id property.
     */
    public final static Property<DailyChallengeUserInfo> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal and property id run 1 to 2, 2 to 3 and so on. The cursor writes by the property id
     * (the second number), while the ordinal is the property's position in allProperties.
     */
    public final static Property<DailyChallengeUserInfo> userIdProperty = new Property<>(entityInfo, 1, 2, String.class, "userId");

    public final static Property<DailyChallengeUserInfo> passTimesProperty = new Property<>(entityInfo, 2, 3, int.class, "passTimes");

    public final static Property<DailyChallengeUserInfo> curDayChallengeTimesProperty = new Property<>(entityInfo, 3, 4, int.class, "curDayChallengeTimes");

    public final static Property<DailyChallengeUserInfo> lastChallengeTimeProperty = new Property<>(entityInfo, 4, 5, long.class, "lastChallengeTime");

    public final static Property<DailyChallengeUserInfo> lastPassTimeProperty = new Property<>(entityInfo, 5, 6, long.class, "lastPassTime");

    public final static Property<DailyChallengeUserInfo> lastRewardTimeProperty = new Property<>(entityInfo, 6, 7, long.class, "lastRewardTime");

    /**
     * Listed in ordinal order, 0 to 6, matching the first constructor argument of each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] allProperties = {
            idProperty,
            userIdProperty,
            passTimesProperty,
            curDayChallengeTimesProperty,
            lastChallengeTimeProperty,
            lastPassTimeProperty,
            lastRewardTimeProperty
    };

}
