package com.ralrilor.game.pbn.modules.achievement.db;

import app.sync.k71;
import app.sync.m32;
import app.sync.pa4;
import app.sync.sk0;

/**
 * Entity metadata for {@link AchieveOpenAppEntity}: properties, id getter and cursor factory.
 */
public final class AchieveOpenAppEntityInfo implements k71<AchieveOpenAppEntity> {

    public static final class AchieveOpenAppEntityIdGetter implements m32<AchieveOpenAppEntity> {
        @Override
        public long a(AchieveOpenAppEntity object) {
            return object.getId();
        }
    }

    public static final Class<AchieveOpenAppEntity> entityClass = AchieveOpenAppEntity.class;

    public static final sk0<AchieveOpenAppEntity> cursorFactory = new AchieveOpenAppEntityCursor.AchieveOpenAppEntityCursorFactory();

    public static final AchieveOpenAppEntityIdGetter idGetter = new AchieveOpenAppEntityIdGetter();

    /**
     * Created before the properties below, which pass INSTANCE to their constructors. Static
     * fields initialize in textual order, so declaring this lower would hand them null.
     */
    public final static AchieveOpenAppEntityInfo INSTANCE = new AchieveOpenAppEntityInfo();

    public final static pa4<AchieveOpenAppEntity> idProperty = new pa4<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static pa4<AchieveOpenAppEntity> userIdProperty = new pa4<>(INSTANCE, 1, 2, String.class, "userId");
    public final static pa4<AchieveOpenAppEntity> lastOpenAppTimeProperty = new pa4<>(INSTANCE, 2, 3, long.class, "lastOpenAppTime");

    /**
     * Listed in the order of the index argument given to each property: 0, 1, 2.
     */
    public final static pa4[] allProperties = {idProperty, userIdProperty, lastOpenAppTimeProperty};

    @Override
    public pa4[] c0() {
        return allProperties;
    }

    @Override
    public Class<AchieveOpenAppEntity> e0() {
        return entityClass;
    }

    @Override
    public sk0<AchieveOpenAppEntity> f0() {
        return cursorFactory;
    }

    @Override
    public m32<AchieveOpenAppEntity> h0() {
        return idGetter;
    }

    @Override
    public int g0() {
        return 14;
    }

    @Override
    public String i0() {
        return "AchieveOpenAppEntity";
    }
}
