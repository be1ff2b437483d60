/*
 * Describes the PiggyBankRecord entity to ObjectBox: its class, its entity id and name, its seven
 * stored properties, and the helpers that create cursors and read ids. The store and
 * PiggyBankRecordCursor both read these static fields, so the property ids here are the ones the
 * cursor writes values under.
 */
package com.ralrilor.game.pbn.modules.piggybank.db;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * All {@link Property Properties} of entity {@link PiggyBankRecord}.
 */
public final class PiggyBankRecordInfo implements EntityInfo<PiggyBankRecord> {

    public final static Class<PiggyBankRecord> entityClass = PiggyBankRecord.class;

    public static final CursorFactory<PiggyBankRecord> cursorFactory = new PiggyBankRecordCursor.PiggyBankRecordCursorFactory();

    /**
     * Singleton to get the entity ID.
     */
    public final static PiggyBankRecordIdGetter idGetter = new PiggyBankRecordIdGetter();
    /**
     * info has to be created before the Property fields below, because static fields initialise in
     * text order and each Property receives it; placed lower, every Property would get null.
     */
    public final static PiggyBankRecordInfo info = new PiggyBankRecordInfo();

    /**
     * Property arguments are the owning info, the position in allProperties, the property id, the
     * Java type and the name; the id property also passes a flag marking it as the key and its
     * stored name.
     */
    public final static Property<PiggyBankRecord> idProperty = new Property<>(info, 0, 1, long.class, "id", true, "id");
    public final static Property<PiggyBankRecord> userIdProperty = new Property<>(info, 1, 2, String.class, "userId");
    public final static Property<PiggyBankRecord> stoneCountProperty = new Property<>(info, 2, 3, int.class, "stoneCount");
    /**
     * Position 3 but property id 7: the two numbers are independent, and the cursor writes using
     * the id.
     */
    public final static Property<PiggyBankRecord> guestStoneCountProperty = new Property<>(info, 3, 7, int.class, "guestStoneCount");
    public final static Property<PiggyBankRecord> syncTimestampProperty = new Property<>(info, 4, 4, long.class, "syncTimestamp");
    public final static Property<PiggyBankRecord> recordUpdateTimeProperty = new Property<>(info, 5, 5, long.class, "recordUpdateTime");
    public final static Property<PiggyBankRecord> isSyncProperty = new Property<>(info, 6, 6, boolean.class, "isSync");

    /**
     * Listed in the same order as each Property's position argument.
     */
    public final static Property[] allProperties = new Property[]{
            idProperty,
            userIdProperty,
            stoneCountProperty,
            guestStoneCountProperty,
            syncTimestampProperty,
            recordUpdateTimeProperty,
            isSyncProperty
    };

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<PiggyBankRecord> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<PiggyBankRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<PiggyBankRecord> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id this info reports to the store for PiggyBankRecord.
        return 34;
    }

    @Override
    public String getEntityName() {
        return "PiggyBankRecord";
    }

    public final static class PiggyBankRecordIdGetter implements IdGetter<PiggyBankRecord> {
        @Override
        public long getId(PiggyBankRecord object) {
            return object.getId();
        }
    }
}
