// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.PropertyQueryConditionImpl;
import io.objectbox.relation.ToOne;

/** One stored property of an entity; queries read its value from the entity's field of the same name. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Property<ENTITY> implements Serializable {

    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;

    private transient PropertyConverter converter;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    boolean isVirtual, String dbName, Class<? extends PropertyConverter> converterClass,
                    Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    public int getEntityId() {
        return entity.getEntityId();
    }

    public int getId() {
        return id;
    }

    /** Case-sensitive, as ObjectBox's equal(String) is. */
    public PropertyQueryCondition<ENTITY> equal(String value) {
        // Matches against the entity's current field, read by reflection, so an object changed
        // after its put is found by its new value; ObjectBox queries match the stored data.
        return new PropertyQueryConditionImpl<>(object -> value.equals(valueOf(object)));
    }

    public PropertyQueryCondition<ENTITY> equal(int value) {
        return equal((long) value);
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return new PropertyQueryConditionImpl<>(object -> {
            Object v = valueOf(object);
            if (v instanceof Boolean) return ((Boolean) v ? 1 : 0) == value;
            return v instanceof Number && ((Number) v).longValue() == value;
        });
    }

    /** The value as the store holds it: the field's value, passed through the converter if there is one. */
    public Object valueOf(Object object) {
        Object value;
        Field field = findField(object.getClass(), name);
        if (field != null) {
            value = read(field, object);
        } else if (name.endsWith("Id") && (field = findField(object.getClass(), name.substring(0, name.length() - 2))) != null
                && ToOne.class.isAssignableFrom(field.getType())) {
            ToOne<?> toOne = (ToOne<?>) read(field, object);
            value = toOne == null ? 0L : toOne.getTargetId();
        } else {
            throw new IllegalStateException("No field " + name + " in " + object.getClass().getName());
        }
        if (converterClass != null) {
            if (converter == null) {
                try {
                    converter = converterClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Values are converted only toward the database side; convertToEntityProperty is never
            // called, since objects are never rebuilt from stored values.
            value = converter.convertToDatabaseValue(value);
        }
        return value;
    }

    static Field findField(Class<?> cls, String fieldName) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(fieldName) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (ID: " + id + ")";
    }
}
