/*
 * Describes the ColoringActivityInfo entity to ObjectBox: its class, name, type id, cursor
 * factory, id reader and nine properties. ColoringActivityInfoCursor reads idGetter and each
 * property id from the static fields here, so put writes each value under whatever id its Property
 * declares. Static fields initialize from top to bottom, so entityInfo is created before the
 * Property fields that take it, and allProperties is built after all of them.
 */
package com.ralrilor.game.pbn.modules.activity.ui;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

/**
 * Properties for entity "ColoringActivityInfo".
 */
public final class ColoringActivityInfoEntity implements EntityInfo<ColoringActivityInfo> {
    @Override
    public Class<ColoringActivityInfo> getEntityClass() {
        return ColoringActivityInfo.class;
    }

    @Override
    public String getEntityName() {
        return "ColoringActivityInfo";
    }

    @Override
    public int getEntityId() {
        return 28;
    }

    @Override
    public CursorFactory<ColoringActivityInfo> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<ColoringActivityInfo> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }


    public final static Class<ColoringActivityInfo> entityClass = ColoringActivityInfo.class;

    public final static CursorFactory<ColoringActivityInfo> cursorFactory = new ColoringActivityInfoCursor.Factory();

    public final static ColoringActivityInfoEntity.ColoringActivityInfoIdGetter idGetter = new ColoringActivityInfoEntity.ColoringActivityInfoIdGetter();

    /**
     * Has to come before the Property declarations, which would otherwise receive null as their
     * owner.
     */
    public final static ColoringActivityInfoEntity entityInfo = new ColoringActivityInfoEntity();


    /**
     * Ordinal 0 and property id 1, flagged as the id property with database name id.
     */
    public final static Property<ColoringActivityInfo> idProperty = new Property<ColoringActivityInfo>(entityInfo, 0, 1, long.class, "id", true, "id");

    public final static Property<ColoringActivityInfo> userIdProperty = new Property<ColoringActivityInfo>(entityInfo, 1, 2, String.class, "userId");

    public final static Property<ColoringActivityInfo> activityIdProperty = new Property<ColoringActivityInfo>(entityInfo, 2, 3, String.class, "activityId");

    public final static Property<ColoringActivityInfo> activityNameProperty = new Property<ColoringActivityInfo>(entityInfo, 3, 4, String.class, "activityName");

    public final static Property<ColoringActivityInfo> endTimeProperty = new Property<ColoringActivityInfo>(entityInfo, 4, 5, long.class, "endTime");

    /**
     * Declared as boolean; the cursor converts it to 1 or 0 for an int slot.
     */
    public final static Property<ColoringActivityInfo> invokeReceivedProperty = new Property<ColoringActivityInfo>(entityInfo, 5, 6, boolean.class, "invokeReceived");

    /**
     * From here the two numbers diverge: ordinals 6, 7 and 8 carry property ids 10, 9 and 8. The
     * cursor writes each value by its property id, not by its position.
     */
    public final static Property<ColoringActivityInfo> hasShowReceiveAnimProperty = new Property<ColoringActivityInfo>(entityInfo, 6, 10, boolean.class, "hasShowReceiveAnim");

    public final static Property<ColoringActivityInfo> finishedTimesProperty = new Property<ColoringActivityInfo>(entityInfo, 7, 9, int.class, "finishedTimes");

    public final static Property<ColoringActivityInfo> activeTimeProperty = new Property<ColoringActivityInfo>(entityInfo, 8, 8, long.class, "activeTime");

    /**
     * Order follows the ordinals 0 to 8, not the property ids.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] allProperties = {
            idProperty,
            userIdProperty,
            activityIdProperty,
            activityNameProperty,
            endTimeProperty,
            invokeReceivedProperty,
            hasShowReceiveAnimProperty,
            finishedTimesProperty,
            activeTimeProperty
    };

    /**
     * Reads the id off the object; the cursor's getId goes through this.
     */
    public final static class ColoringActivityInfoIdGetter implements IdGetter<ColoringActivityInfo> {
        @Override
        public long getId(ColoringActivityInfo object) {
            return object.getId();
        }
    }

}
