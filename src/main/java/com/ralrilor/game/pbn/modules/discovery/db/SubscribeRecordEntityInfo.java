/*
 * Describes the SubscribeRecord entity to ObjectBox: its class, name, numeric id, the factory that
 * builds SubscribeRecordCursor, an id getter and one Property per field. Each Property carries an
 * ordinal, which matches its place in FIELDS, and a property id. The cursor reads that property id
 * as its write offset, so changing one moves where put writes that field.
 */
package com.ralrilor.game.pbn.modules.discovery.db;

import io.objectbox.converter.NullToEmptyStringConverter;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class SubscribeRecordEntityInfo implements
        EntityInfo<SubscribeRecord> {
    public static final Class<SubscribeRecord> ENTITY_CLASS = SubscribeRecord.class;

    public static final CursorFactory<SubscribeRecord> CURSOR_FACTORY =
            new SubscribeRecordCursor.SubscribeRecordCursorFactory();

    public static final SubscribeRecordIdGetter idGetter = new SubscribeRecordIdGetter();


    /**
     * This must stay declared before the Property fields. Java runs static initializers in textual
     * order, and each Property takes this instance, so moving it below them would hand them null.
     */
    public final static SubscribeRecordEntityInfo entityInfo =
            new SubscribeRecordEntityInfo();
    /**
     * The true flag marks this as the id property; the leading 0 and 1 are its ordinal and
     * property id.
     */
    public final static Property<SubscribeRecord> idProperty =
            new Property<>(entityInfo, 0, 1, long.class, "id", true,
                    "id");

    public final static Property<SubscribeRecord> userIdProperty =
            new Property<>(entityInfo, 1, 2, String.class, "userId");

    public final static Property<SubscribeRecord> drawingGroupIdProperty =
            new Property<>(entityInfo, 2, 3, String.class,
                    "drawingGroupId");

    public final static Property<SubscribeRecord> subscribeTimeProperty =
            new Property<>(entityInfo, 3, 4, long.class,
                    "subscribeTime");

    public final static Property<SubscribeRecord> syncTimestampProperty =
            new Property<>(entityInfo, 4, 5, long.class,
                    "syncTimestamp");

    public final static Property<SubscribeRecord> isSubscribeProperty = new Property<>(entityInfo, 5, 6,
            int.class, "isSubscribe");

    public final static Property<SubscribeRecord> isSyncProperty = new Property<>(entityInfo, 6, 7,
            boolean.class, "isSync");

    /**
     * Attaches NullToEmptyStringConverter, with String as the entity-side type, which is why the
     * cursor passes type through the same converter before writing.
     */
    public final static Property<SubscribeRecord> typeProperty =
            new Property<>(entityInfo, 7, 8, String.class, "type",
                    false,
                    "type", NullToEmptyStringConverter.class, String.class);

    /**
     * Listed in ordinal order, 0 through 7. getAllProperties returns this array itself, so a
     * caller that changes an element changes it for every user.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SubscribeRecord>[] FIELDS = new Property[]{
            idProperty,
            userIdProperty,
            drawingGroupIdProperty,
            subscribeTimeProperty,
            syncTimestampProperty,
            isSubscribeProperty,
            isSyncProperty,
            typeProperty
    };


    @Override
    public Property<SubscribeRecord>[] getAllProperties() {
        return FIELDS;
    }

    @Override
    public Class<SubscribeRecord> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "SubscribeRecord";
    }

    @Override
    public int getEntityId() {
        return 31;
    }

    @Override
    public CursorFactory<SubscribeRecord> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SubscribeRecord> getIdGetter() {
        return idGetter;
    }

    /**
     * Returns the entity's own id through getId; SubscribeRecordCursor.getId delegates here.
     */
    public static final class SubscribeRecordIdGetter implements IdGetter<SubscribeRecord> {
        @Override
        public long getId(SubscribeRecord object) {
            return object.getId();
        }
    }

}
