/*
 * Writes ColoringActivityEvent objects into an ObjectBox store. put pairs the user id, activity id
 * and click count with the property ids held by ColoringActivityEventEntity and sends them in one
 * native call, then writes the resulting id back onto the object. Factory lets the entity
 * description create this cursor for a given transaction.
 */
package com.ralrilor.game.pbn.modules.activity.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class ColoringActivityEventCursor extends Cursor<ColoringActivityEvent> {
    /**
     * Shared with ColoringActivityEventEntity; getId reads through it.
     */
    public final static ColoringActivityEventEntity.ColoringActivityEventIdGetter idGetter = ColoringActivityEventEntity.idGetter;

    public final static int userIdId = ColoringActivityEventEntity.userIdProperty.id;
    public final static int activityIdId = ColoringActivityEventEntity.activityIdProperty.id;
    public final static int clickTimesId = ColoringActivityEventEntity.clickTimesProperty.id;

    public ColoringActivityEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ColoringActivityEventEntity.entityInfo, boxStore);
    }

    @Override
    public long getId(ColoringActivityEvent entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ColoringActivityEvent entity) {
        String userId = entity.getUserId();
        // Each null string is sent under property id 0, so its slot is skipped rather than stored.
        int userIdId = userId != null ? ColoringActivityEventCursor.userIdId : 0;
        String activityId = entity.getActivityId();
        int activityIdId = activityId != null ? ColoringActivityEventCursor.activityIdId : 0;

        // Two string slots and the first int slot are used; every long, float and double slot
        // carries id 0 and a zero value. Flag 3 makes this a single first-and-complete put.
        long id = collect313311(this.cursor, entity.getId(), 3, userIdId, userId, activityIdId, activityId, 0, null, 0, null, clickTimesId, entity.getClickTimes(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // A new object with id 0 gets its assigned id here, so putting it again updates it instead
        // of inserting.
        entity.setId(id);
        return id;
    }

    public static final class Factory implements CursorFactory<ColoringActivityEvent> {
        @Override
        public Cursor<ColoringActivityEvent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ColoringActivityEventCursor(tx, cursor, boxStore);
        }
    }
}
