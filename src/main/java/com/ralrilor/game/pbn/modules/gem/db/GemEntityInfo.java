package com.ralrilor.game.pbn.modules.gem.db;

import io.objectbox.converter.NullToEmptyStringConverter;

import app.sync.k71;
import app.sync.m32;
import app.sync.pa4;
import app.sync.sk0;

/**
 * ObjectBox metadata for GemEntity: its properties, cursor factory, id getter and entity name.
 */
public final class GemEntityInfo implements k71<GemEntity> {

    public static final Class<GemEntity> ENTITY_CLASS = GemEntity.class;
    public static final sk0<GemEntity> CURSOR_FACTORY = new GemEntityCursor.GemEntityCursorFactory();
    public static final GemEntityIdGetter ID_GETTER = new GemEntityIdGetter();
    /**
     * Must stay above the property fields, because each one is built with INSTANCE; moved below
     * them, they would receive null.
     */
    public static final GemEntityInfo INSTANCE = new GemEntityInfo();

    /**
     * The first number matches each property's place in allProperties. The second does not follow
     * it (stampUid 7 and 10, receiveTimestamp 9 and 8), and GemEntityCursor reads its ids from
     * these objects.
     */
    public final static pa4<GemEntity> id = new pa4<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static pa4<GemEntity> dataId = new pa4<>(INSTANCE, 1, 2, String.class, "dataId");
    public final static pa4<GemEntity> userId = new pa4<>(INSTANCE, 2, 3, String.class, "userId");
    public final static pa4<GemEntity> actionCode = new pa4<>(INSTANCE, 3, 4, String.class, "actionCode");
    public final static pa4<GemEntity> stoneAdd = new pa4<>(INSTANCE, 4, 5, int.class, "stoneAdd");
    public final static pa4<GemEntity> drawingUid = new pa4<>(INSTANCE, 5, 6, String.class, "drawingUid");
    public final static pa4<GemEntity> albumUid = new pa4<>(INSTANCE, 6, 7, String.class, "albumUid");
    /**
     * These three declare NullToEmptyStringConverter, matching the converter fields in
     * GemEntityCursor.
     */
    public final static pa4<GemEntity> stampUid = new pa4<>(INSTANCE, 7, 10, String.class, "stampUid", false, "stampUid", NullToEmptyStringConverter.class, String.class);
    public final static pa4<GemEntity> actionUid = new pa4<>(INSTANCE, 8, 12, String.class, "actionUid", false, "actionUid", NullToEmptyStringConverter.class, String.class);
    public final static pa4<GemEntity> receiveTimestamp = new pa4<>(INSTANCE, 9, 8, long.class, "receiveTimestamp");
    public final static pa4<GemEntity> syncTimestamp = new pa4<>(INSTANCE, 10, 9, long.class, "syncTimestamp");
    public final static pa4<GemEntity> isSync = new pa4<>(INSTANCE, 11, 11, boolean.class, "isSync");
    public final static pa4<GemEntity> isSumData = new pa4<>(INSTANCE, 12, 13, String.class, "isSumData", false, "isSumData", NullToEmptyStringConverter.class, String.class);

    /**
     * Listed in order of the first constructor number, 0 to 12.
     */
    public final static pa4[] allProperties = new pa4[]{id, dataId, userId, actionCode, stoneAdd, drawingUid, albumUid, stampUid, actionUid, receiveTimestamp, syncTimestamp, isSync, isSumData};

    @Override
    public pa4[] c0() {
        return allProperties;
    }

    @Override
     public Class<GemEntity> e0() {
        return ENTITY_CLASS;
    }

    @Override
     public sk0<GemEntity> f0() {
        return CURSOR_FACTORY;
    }

    @Override
    public m32<GemEntity> h0() {
        return ID_GETTER;
    }

    @Override
    public int g0() {
        return 17;
    }

    @Override
    public String i0() {
        return "GemEntity";
    }

    public static final class GemEntityIdGetter implements m32<GemEntity> {
        @Override
        public long a(GemEntity object) {
            return object.getId();
        }
    }

}
