/*
 * Tells the ObjectBox store how a welfare entity is stored: seven typed properties, the entity's
 * model id and name, a cursor factory that builds the cursor used to read and write it, and an id
 * getter. All of it is static and built once when the class is initialized. Every Property points
 * back to the single shared instance.
 */
package com.ralrilor.game.pbn.modules.home.dao;

import io.objectbox.internal.CursorFactory;
import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

public final class WelfareEntityInfo implements EntityInfo<WelfareEntity> {

    public static final Property<WelfareEntity> idProperty;

    public static final Property<WelfareEntity> userIdProperty;

    public static final Property<WelfareEntity> receiveTimeProperty;

    public static final Property<WelfareEntity> colorIdProperty;

    public static final Property<WelfareEntity> syncTimeProperty;

    public static final Property<WelfareEntity> hasNotifiedProperty;

    public static final Property<WelfareEntity> isSyncProperty;

    public static final Property[] properties;

    public static final Class<WelfareEntity> entityClass = WelfareEntity.class;

    @Override
    public Property[] getAllProperties() {
        return properties;
    }

    @Override
    public Class<WelfareEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public CursorFactory<WelfareEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<WelfareEntity> getIdGetter() {
        return idGetter;
    }

    @Override
    public int getEntityId() {
        // Must agree with the entity id in the store's model, because the store uses it together
        // with the property ids below to find this entity's data.
        return 21;
    }

    @Override
    public String getEntityName() {
        return "WelfareEntity";
    }

    public static final CursorFactory<WelfareEntity> cursorFactory = new WelfareEntityCursor.WelfareEntityCursorFactory();

    public static final WelfareEntityIdGetter idGetter = new WelfareEntityIdGetter();


    /**
     * Must stay above the static block: Java runs static initializers in textual order, so the
     * Property constructors below would otherwise receive a null owner.
     */
    public static final WelfareEntityInfo instance = new WelfareEntityInfo();
    static {
    // The arguments are the owner, the ordinal, the model property id, the Java type and the name.
    // The extra true marks this long as the object id, stored under the name "id".
    idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    userIdProperty = new Property<>(instance, 1, 2, String.class, "userId");

    receiveTimeProperty = new Property<>(instance, 2, 3, long.class, "receiveTime");

    colorIdProperty = new Property<>(instance, 3, 4, String.class, "colorId");

    syncTimeProperty = new Property<>(instance, 4, 5, long.class, "syncTime");

    hasNotifiedProperty = new Property<>(instance, 5, 6, boolean.class, "hasNotified");

    isSyncProperty = new Property<>(instance, 6, 7, boolean.class, "isSync");

    // The index of each entry equals its ordinal argument (0 to 6), so a new property needs both a
    // new entry here and the next ordinal.
    properties = new Property[] {
        idProperty,
        userIdProperty,
        receiveTimeProperty,
        colorIdProperty,
        syncTimeProperty,
        hasNotifiedProperty,
        isSyncProperty,
    };

    }

    public static final class WelfareEntityIdGetter implements IdGetter<WelfareEntity> {
        @Override
        public long getId(WelfareEntity object) {
            return object.getId();
        }
    }

}
