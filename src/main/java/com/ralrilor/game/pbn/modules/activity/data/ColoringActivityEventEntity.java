/*
 * Describes the ColoringActivityEvent entity to ObjectBox: its class, name, type id, cursor
 * factory, id reader and four properties. ColoringActivityEventCursor takes its idGetter and each
 * property id from the static fields here. Static fields initialize in declaration order, so
 * entityInfo exists before the Property fields built with it, and allProperties is built last from
 * those fields.
 */
package com.ralrilor.game.pbn.modules.activity.data;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class ColoringActivityEventEntity implements EntityInfo<ColoringActivityEvent> {

    @Override
    public Class<ColoringActivityEvent> getEntityClass() {
        return ColoringActivityEvent.class;
    }

    @Override
    public String getEntityName() {
        return "ColoringActivityEvent";
    }

    @Override
    public int getEntityId() {
        return 29;
    }

    @Override
    public CursorFactory<ColoringActivityEvent> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ColoringActivityEvent> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }


    public final static Class<ColoringActivityEvent> entityClass = ColoringActivityEvent.class;

    public final static CursorFactory<ColoringActivityEvent> cursorFactory = new ColoringActivityEventCursor.Factory();

    public final static ColoringActivityEventEntity.ColoringActivityEventIdGetter idGetter = new ColoringActivityEventEntity.ColoringActivityEventIdGetter();

    /**
     * Must stay above the Property fields; moved below them, each Property would be built with a
     * null owner.
     */
    public final static ColoringActivityEventEntity entityInfo = new ColoringActivityEventEntity();


    /**
     * Ordinal 0 and property id 1, flagged as the id property. The cursor reads an object's id
     * through idGetter, not through this field.
     */
    public final static Property<ColoringActivityEvent> idProperty = new Property<>(entityInfo, 0, 1, long.class, "id", true, "id");

    public final static Property<ColoringActivityEvent> userIdProperty = new Property<>(entityInfo, 1, 2, String.class, "userId");

    public final static Property<ColoringActivityEvent> activityIdProperty = new Property<>(entityInfo, 2, 3, String.class, "activityId");

    /**
     * clickTimes has property id 4, the id the cursor sends with the click count in its first int
     * slot.
     */
    public final static Property<ColoringActivityEvent> clickTimesProperty = new Property<>(entityInfo, 3, 4, int.class, "clickTimes");

    /**
     * Order follows each Property's ordinal, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] allProperties = {
            idProperty,
            userIdProperty,
            activityIdProperty,
            clickTimesProperty
    };


    /**
     * Reads the id straight from the object; the cursor's getId goes through this.
     */
    public final static class ColoringActivityEventIdGetter implements IdGetter<ColoringActivityEvent> {
        @Override
        public long getId(ColoringActivityEvent object) {
            return object.getId();
        }
    }

}
