/*
 * Writes ColoringActivityInfo objects into an ObjectBox store. put collects three string fields,
 * two times, a count and two booleans, and pairs each with a property id read from
 * ColoringActivityInfoEntity. It hands them to the native cursor in one call, then stores the
 * returned id on the object. Factory is what the entity description returns to build this cursor
 * inside a transaction.
 */
package com.ralrilor.game.pbn.modules.activity.ui;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes an instance of `ColoringActivityInfo` to the store.
 */
public final class ColoringActivityInfoCursor extends Cursor<ColoringActivityInfo> {
    /**
     * Same instance as ColoringActivityInfoEntity.idGetter; getId below delegates to it.
     */
    public final static ColoringActivityInfoEntity.ColoringActivityInfoIdGetter idGetter = ColoringActivityInfoEntity.idGetter;

    public final static int userIdId = ColoringActivityInfoEntity.userIdProperty.id;
    public final static int activityIdId = ColoringActivityInfoEntity.activityIdProperty.id;
    public final static int activityNameId = ColoringActivityInfoEntity.activityNameProperty.id;
    public final static int endTimeId = ColoringActivityInfoEntity.endTimeProperty.id;
    public final static int invokeReceivedId = ColoringActivityInfoEntity.invokeReceivedProperty.id;
    public final static int hasShowReceiveAnimId = ColoringActivityInfoEntity.hasShowReceiveAnimProperty.id;
    public final static int finishedTimesId = ColoringActivityInfoEntity.finishedTimesProperty.id;
    public final static int activeTimeId = ColoringActivityInfoEntity.activeTimeProperty.id;

    public ColoringActivityInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ColoringActivityInfoEntity.entityInfo, boxStore);
    }

    @Override
    public long getId(ColoringActivityInfo entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ColoringActivityInfo entity) {
        String userId = entity.getUserId();
        // Each of the three strings is checked on its own. A null one is passed with property id
        // 0, so the store skips that slot.
        int userIdId = userId != null ? ColoringActivityInfoCursor.userIdId : 0;
        String activityId = entity.getActivityId();
        int activityIdId = activityId != null ? ColoringActivityInfoCursor.activityIdId : 0;
        String activityName = entity.getActivityName();
        int activityNameId = activityName != null ? ColoringActivityInfoCursor.activityNameId : 0;

        // All three string slots, two of the three long slots and all three int slots are used.
        // The booleans go into int slots as 1 or 0; for example, invokeReceived true is sent as 1
        // under id 6. finishedTimes and hasShowReceiveAnim go under ids 9 and 10, as declared in
        // the entity description.
        long id = collect313311(this.cursor, entity.getId(), 3, userIdId, userId, activityIdId, activityId, activityNameId, activityName, 0, null, endTimeId, entity.getEndTime(), activeTimeId, entity.getActiveTime(), finishedTimesId, entity.getFinishedTimes(), invokeReceivedId, entity.getInvokeReceived() ? 1 : 0, hasShowReceiveAnimId, entity.getHasShowReceiveAnim() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // A zero id means a new object; the id the store assigns is written back so the next put
        // updates it.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<ColoringActivityInfo> {
        @Override
        public Cursor<ColoringActivityInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ColoringActivityInfoCursor(tx, cursor, boxStore);
        }
    }
}
