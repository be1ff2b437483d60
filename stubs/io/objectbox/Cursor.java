// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the generated cursors. Their put() hands the entity's values to the collect calls; the last
 * call of a put (flag PUT_FLAG_COMPLETE) returns the entity's id: the given one, or the next free id of
 * its box when the entity is new. The box then keeps the entity under that id.
 */
public abstract class Cursor<T> implements Closeable {

    protected static final int PUT_FLAG_COMPLETE = 2;

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    static long nextHandle() {
        return HANDLES.incrementAndGet();
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    public Transaction getTx() {
        return tx;
    }

    @SuppressWarnings("unchecked")
    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        EntityInfo<TARGET> info = boxStoreForEntities.getEntityInfo(targetClass);
        return info.getCursorFactory().createCursor(tx, nextHandle(), boxStoreForEntities);
    }

    @Override
    public synchronized void close() {
        OPEN.remove(cursor);
    }

    private static long complete(long cursor, long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        Cursor<?> open = OPEN.get(cursor);
        if (open == null) throw new IllegalStateException("Cursor " + cursor + " is closed");
        // The id comes from the box's in-memory sequence, not a stored one, so ids start again at
        // 1 in each new store.
        return open.boxStoreForEntities.boxFor(open.entityInfo.getEntityClass()).assignId(keyIfComplete);
    }

    /**
     * Like the other collect calls here, the values are dropped and only the completing call does
     * any work; ObjectBox's native collect writes each property value into the database.
     */
    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return complete(cursor, keyIfComplete, flags);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return complete(cursor, keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return complete(cursor, keyIfComplete, flags);
    }

    protected static long collectStringArray(long cursor, long keyIfComplete, int flags, int id, String[] value) {
        return complete(cursor, keyIfComplete, flags);
    }
}
