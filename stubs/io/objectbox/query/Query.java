// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.query;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import io.objectbox.Box;

/** A built query: runs its condition over the box's objects (in id order) and sorts the matches. */
public class Query<T> implements Closeable {

    private final Box<T> box;
    private final Predicate<T> condition;
    private final Comparator<T> comparator;

    Query(Box<T> box, Predicate<T> condition, Comparator<T> comparator) {
        this.box = box;
        this.condition = condition;
        this.comparator = comparator;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T object : box.getAll()) {
            if (condition.test(object)) result.add(object);
        }
        if (comparator != null) result.sort(comparator);
        return result;
    }

    /** Skips offset matches, then returns up to limit of them (all when limit is 0). */
    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(offset, all.size());
        int to = limit == 0 ? all.size() : (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        return find().size();
    }

    /** Removes the matching objects and returns how many there were. */
    public long remove() {
        List<T> matches = find();
        box.remove(matches);
        return matches.size();
    }

    @Override
    public void close() {
    }
}
