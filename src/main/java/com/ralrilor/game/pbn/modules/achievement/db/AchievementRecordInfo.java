/*
 * Static metadata that ObjectBox reads for AchievementRecord: ten Property descriptors, the id
 * getter, the cursor factory, entity id 15 and the entity name. Each Property takes its position
 * in allProperties as its ordinal and a property id one higher, so ordinals 0 to 9 pair with ids 1
 * to 10. AchievementRecordCursor copies those ids into its offset fields, so renumbering here
 * changes what put writes.
 */
package com.ralrilor.game.pbn.modules.achievement.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Entity metadata for {@link AchievementRecord}: properties, id getter and cursor factory.
 */
public final class AchievementRecordInfo implements EntityInfo<AchievementRecord> {

    public static final class AchievementRecordIdGetter implements IdGetter<AchievementRecord> {
        @Override
        public long getId(AchievementRecord object) {
            // Reads the id straight from the entity; the cursor's getId delegates here.
            return object.getId();
        }
    }

    public static final Class<AchievementRecord> entityClass = AchievementRecord.class;

    public static final CursorFactory<AchievementRecord> cursorFactory = new AchievementRecordCursor.AchievementRecordCursorFactory();

    public static final AchievementRecordIdGetter idGetter = new AchievementRecordIdGetter();

    /**
     * Must stay above the Property fields, because static initialisers run in textual order and
     * each descriptor stores INSTANCE. Placed below them, it would be null when they are built.
     */
    public final static AchievementRecordInfo INSTANCE = new AchievementRecordInfo();

    /**
     * idProperty is the only descriptor given the id flag true and a database name; the other nine
     * use the shorter constructor.
     */
    public final static Property<AchievementRecord> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<AchievementRecord> userIdProperty = new Property<>(INSTANCE, 1, 2, String.class, "userId");
    public final static Property<AchievementRecord> receiveTimeProperty = new Property<>(INSTANCE, 2, 3, long.class, "receiveTime");
    public final static Property<AchievementRecord> achieveTargetTimeProperty = new Property<>(INSTANCE, 3, 4, long.class, "achieveTargetTime");
    public final static Property<AchievementRecord> completeCountProperty = new Property<>(INSTANCE, 4, 5, int.class, "completeCount");
    public final static Property<AchievementRecord> targetCountProperty = new Property<>(INSTANCE, 5, 6, int.class, "targetCount");
    public final static Property<AchievementRecord> codeProperty = new Property<>(INSTANCE, 6, 7, String.class, "code");
    public final static Property<AchievementRecord> levelProperty = new Property<>(INSTANCE, 7, 8, int.class, "level");
    public final static Property<AchievementRecord> syncTimeProperty = new Property<>(INSTANCE, 8, 9, long.class, "syncTime");
    /**
     * Stored as boolean here, but the cursor's put sends it as 1 or 0.
     */
    public final static Property<AchievementRecord> isSyncProperty = new Property<>(INSTANCE, 9, 10, boolean.class, "isSync");

    /**
     * Listed in ordinal order 0 to 9, matching the second constructor argument of each descriptor.
     */
    public final static Property[] allProperties = {idProperty, userIdProperty, receiveTimeProperty, achieveTargetTimeProperty, completeCountProperty, targetCountProperty, codeProperty, levelProperty, syncTimeProperty, isSyncProperty};

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<AchievementRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<AchievementRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<AchievementRecord> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Entity id 15, alongside AchieveOpenAppEntity's 14 in the same store model.
        return 15;
    }

    @Override
    public String getEntityName() {
        return "AchievementRecord";
    }
}
