package com.ralrilor.game.pbn.modules.achievement.db;

import app.sync.k71;
import app.sync.m32;
import app.sync.pa4;
import app.sync.sk0;

/**
 * Entity metadata for {@link AchievementRecord}: properties, id getter and cursor factory.
 */
public final class AchievementRecordInfo implements k71<AchievementRecord> {

    /**
     * Returns the entity's own id field. The cursor's g method reads ids through this.
     */
    public static final class AchievementRecordIdGetter implements m32<AchievementRecord> {
        @Override
        public long a(AchievementRecord object) {
            return object.getId();
        }
    }

    public static final Class<AchievementRecord> entityClass = AchievementRecord.class;

    public static final sk0<AchievementRecord> cursorFactory = new AchievementRecordCursor.AchievementRecordCursorFactory();

    public static final AchievementRecordIdGetter idGetter = new AchievementRecordIdGetter();

    /**
     * Created before the properties below, which pass INSTANCE to their constructors. Static
     * fields initialize in textual order, so declaring this lower would hand them null.
     */
    public final static AchievementRecordInfo INSTANCE = new AchievementRecordInfo();

    public final static pa4<AchievementRecord> idProperty = new pa4<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static pa4<AchievementRecord> userIdProperty = new pa4<>(INSTANCE, 1, 2, String.class, "userId");
    public final static pa4<AchievementRecord> receiveTimeProperty = new pa4<>(INSTANCE, 2, 3, long.class, "receiveTime");
    public final static pa4<AchievementRecord> achieveTargetTimeProperty = new pa4<>(INSTANCE, 3, 4, long.class, "achieveTargetTime");
    public final static pa4<AchievementRecord> completeCountProperty = new pa4<>(INSTANCE, 4, 5, int.class, "completeCount");
    public final static pa4<AchievementRecord> targetCountProperty = new pa4<>(INSTANCE, 5, 6, int.class, "targetCount");
    public final static pa4<AchievementRecord> codeProperty = new pa4<>(INSTANCE, 6, 7, String.class, "code");
    public final static pa4<AchievementRecord> levelProperty = new pa4<>(INSTANCE, 7, 8, int.class, "level");
    public final static pa4<AchievementRecord> syncTimeProperty = new pa4<>(INSTANCE, 8, 9, long.class, "syncTime");
    public final static pa4<AchievementRecord> isSyncProperty = new pa4<>(INSTANCE, 9, 10, boolean.class, "isSync");

    /**
     * Listed in the order of the index argument given to each property, 0 through 9. Any new
     * property should keep the array and that index in step.
     */
    public final static pa4[] allProperties = {idProperty, userIdProperty, receiveTimeProperty, achieveTargetTimeProperty, completeCountProperty, targetCountProperty, codeProperty, levelProperty, syncTimeProperty, isSyncProperty};

    @Override
    public pa4[] c0() {
        return allProperties;
    }

    @Override
    public Class<AchievementRecord> e0() {
        return entityClass;
    }

    @Override
    public sk0<AchievementRecord> f0() {
        return cursorFactory;
    }

    @Override
    public m32<AchievementRecord> h0() {
        return idGetter;
    }

    @Override
    public int g0() {
        return 15;
    }

    @Override
    public String i0() {
        return "AchievementRecord";
    }
}
