// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/** The objects of one entity class, kept in memory in id order. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Box<T> {

    private final BoxStore store;
    private final Class<T> entityClass;
    private final EntityInfo<T> info;
    TreeMap<Long, T> rows = new TreeMap<>();
    long lastId;

    Box(BoxStore store, Class<T> entityClass) {
        this.store = store;
        this.entityClass = entityClass;
        this.info = store.getEntityInfo(entityClass);
    }

    /** Called by the last collect call of a put: the entity's own id, or the next free one. */
    long assignId(long key) {
        synchronized (store.lock) {
            if (key == 0) return ++lastId;
            // A non-zero id above the sequence is taken as given and moves the sequence up,
            // whereas ObjectBox, unless the id is marked assignable, rejects such an id on put.
            if (key > lastId) lastId = key;
            return key;
        }
    }

    public long getId(T entity) {
        return info.getIdGetter().getId(entity);
    }

    public T get(long id) {
        synchronized (store.lock) {
            // Gives back the very instance that was put, so changes made to it later show here
            // without a put; ObjectBox reads a new object from the database on each get.
            return rows.get(id);
        }
    }

    public List<T> getAll() {
        synchronized (store.lock) {
            return new ArrayList<>(rows.values());
        }
    }

    public long count() {
        synchronized (store.lock) {
            return rows.size();
        }
    }

    public long put(T entity) {
        synchronized (store.lock) {
            attachRelations(entity);
            Cursor<T> cursor = info.getCursorFactory().createCursor(
                    new Transaction(store, Cursor.nextHandle(), 0), Cursor.nextHandle(), store);
            try {
                long id = cursor.put(entity);
                if (getId(entity) != id) setId(entity, id);
                // Only this map holds the entity: the values passed to the cursor's collect calls
                // are not stored, and nothing is written to disk.
                rows.put(id, entity);
                return id;
            } finally {
                cursor.close();
            }
        }
    }

    @SafeVarargs
    public final void put(T... entities) {
        if (entities == null) return;
        store.runInTx(() -> {
            for (T entity : entities) put(entity);
        });
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) return;
        store.runInTx(() -> {
            for (T entity : entities) put(entity);
        });
    }

    public boolean remove(long id) {
        synchronized (store.lock) {
            return rows.remove(id) != null;
        }
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    public void remove(Collection<T> entities) {
        if (entities == null) return;
        synchronized (store.lock) {
            for (T entity : entities) remove(entity);
        }
    }

    public void removeAll() {
        synchronized (store.lock) {
            rows.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public QueryBuilder<T> query(QueryCondition<T> queryCondition) {
        return query().apply(queryCondition);
    }

    private void setId(T entity, long id) {
        Property<T> idProperty = info.getIdProperty();
        Field field = idProperty == null ? null : Property.findField(entity.getClass(), idProperty.name);
        if (field == null) throw new IllegalStateException("No id field in " + entity.getClass().getName());
        try {
            if (field.getType() == long.class) field.setLong(entity, id);
            else field.set(entity, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives each to-one field that is still null its ToOne, as ObjectBox's build plugin does in the
     * entity's constructor, and lets the entity reach the store through its __boxStore field.
     */
    void attachRelations(T entity) {
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                try {
                    if (field.getName().equals("__boxStore") && field.getType() == BoxStore.class) {
                        field.setAccessible(true);
                        field.set(entity, store);
                    } else if (field.getType() == ToOne.class) {
                        field.setAccessible(true);
                        if (field.get(entity) == null) field.set(entity, new ToOne<>(entity, relationOf(field.getName())));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private RelationInfo relationOf(String fieldName) {
        for (Field field : info.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != RelationInfo.class) continue;
            try {
                field.setAccessible(true);
                RelationInfo relation = (RelationInfo) field.get(null);
                if (relation.targetIdProperty.name.equals(fieldName + "Id")) return relation;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No relation " + fieldName + " in " + info.getClass().getName());
    }
}
