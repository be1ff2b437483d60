// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.objectbox.exception.DbException;

/**
 * The store: one box per registered entity class, held in memory. A transaction runs under the
 * store's lock; when it throws, the boxes are put back as they were before it began.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BoxStore implements Closeable {

    final Object lock = new Object();
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private int txDepth;
    private volatile boolean closed;

    // The builder's name and context are not read, and the boxes live only in memory, so nothing
    // outlasts the store as ObjectBox's database files do.
    BoxStore(BoxStoreBuilder builder) {
        List<String> modelEntities = ModelBuilder.entityNames(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            if (!modelEntities.contains(info.getDbName())) {
                throw new DbException("Entity " + info.getDbName() + " is not in the model");
            }
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return info;
    }

    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (lock) {
            if (closed) throw new IllegalStateException("Store is closed");
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                box = new Box<>(this, entityClass);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    public void runInTx(Runnable runnable) {
        synchronized (lock) {
            Map<Box<?>, TreeMap<Long, ?>> rows = new HashMap<>();
            Map<Box<?>, Long> lastIds = new HashMap<>();
            if (txDepth == 0) {
                for (Box<?> box : boxes.values()) {
                    rows.put(box, new TreeMap<>(box.rows));
                    lastIds.put(box, box.lastId);
                }
            }
            txDepth++;
            try {
                runnable.run();
            } catch (RuntimeException | Error e) {
                if (txDepth == 1) {
                    for (Box box : boxes.values()) {
                        TreeMap<Long, ?> before = rows.get(box);
                        box.rows = before != null ? before : new TreeMap<>();
                        box.lastId = lastIds.getOrDefault(box, 0L);
                    }
                }
                throw e;
            } finally {
                txDepth--;
            }
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            closed = true;
            // Boxes handed out before close keep their rows and still answer calls, where
            // ObjectBox's fail once the store is closed.
            boxes.clear();
        }
    }
}
