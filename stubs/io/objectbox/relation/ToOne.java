// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.relation;

import java.io.Serializable;
import java.lang.reflect.Field;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

/**
 * A to-one relation held by a source entity: the target's id, and the target itself once set or read.
 * The target is read from the store that the source entity was put into (its __boxStore field).
 */
public class ToOne<TARGET> implements Serializable {

    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private TARGET target;
    private long targetId;
    private long resolvedTargetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) throw new IllegalArgumentException("No source entity given (null)");
        if (relationInfo == null) throw new IllegalArgumentException("No relation info given (null)");
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    public synchronized TARGET getTarget() {
        if (targetId == 0) return target;
        if (target != null && resolvedTargetId == targetId) return target;
        BoxStore store = storeOfEntity();
        if (store == null) return target;
        target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        resolvedTargetId = targetId;
        return target;
    }

    public synchronized void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        this.resolvedTargetId = targetId;
    }

    public long getTargetId() {
        return targetId;
    }



    /** Whether the target is new (id 0) and has to be put before the source. */
    public synchronized boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public synchronized void internalPutTarget(Cursor<TARGET> targetCursor) {
        BoxStore store = targetCursor.getTx().getStore();
        targetId = store.boxFor(relationInfo.targetInfo.getEntityClass()).put(target);
        resolvedTargetId = targetId;
    }

    private BoxStore storeOfEntity() {
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("__boxStore");
                field.setAccessible(true);
                return (BoxStore) field.get(entity);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
