// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import io.objectbox.Box;
import io.objectbox.Property;

/**
 * Builds a query. Conditions are joined with AND unless or() stands between two of them; or() and and()
 * join the condition before them with the one after.
 */
public class QueryBuilder<T> {

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;
    public static final int UNSIGNED = 4;
    public static final int NULLS_LAST = 8;
    public static final int NULLS_ZERO = 16;

    private enum Operator { NONE, AND, OR }

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();
    private Operator combineNext = Operator.NONE;
    private Comparator<T> comparator;
    private final List<QueryFilter<T>> filters = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        if (combineNext != Operator.NONE) throw new IllegalStateException("Incomplete logic condition: " + combineNext);
        List<Predicate<T>> all = new ArrayList<>(conditions);
        List<QueryFilter<T>> allFilters = new ArrayList<>(filters);
        return new Query<>(box, object -> {
            for (Predicate<T> condition : all) {
                if (!condition.test(object)) return false;
            }
            for (QueryFilter<T> filter : allFilters) {
                if (!filter.keep(object)) return false;
            }
            return true;
        }, comparator);
    }

    public QueryBuilder<T> apply(QueryCondition<T> queryCondition) {
        return add(((PropertyQueryConditionImpl<T>) queryCondition).test);
    }

    /** Runs after the conditions: keeps only the objects the filter keeps. */
    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        filters.add(filter);
        return this;
    }

    public QueryBuilder<T> or() {
        return combine(Operator.OR);
    }

    public QueryBuilder<T> and() {
        return combine(Operator.AND);
    }

    private QueryBuilder<T> combine(Operator operator) {
        if (conditions.isEmpty()) throw new IllegalStateException("No previous condition. Use operators like and() and or() only between two conditions.");
        if (combineNext != Operator.NONE) throw new IllegalStateException("Another operator is pending. Use operators like and() and or() only between two conditions.");
        combineNext = operator;
        return this;
    }

    private QueryBuilder<T> add(Predicate<T> condition) {
        if (combineNext == Operator.NONE) {
            conditions.add(condition);
        } else {
            Predicate<T> last = conditions.remove(conditions.size() - 1);
            conditions.add(combineNext == Operator.OR ? last.or(condition) : last.and(condition));
            combineNext = Operator.NONE;
        }
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, DESCENDING);
    }

    /** Sorts by the property; several orders sort by the first, then by the next among equals. */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        // The flags UNSIGNED and NULLS_ZERO are ignored in this stub: nulls still sort first (last
        // with NULLS_LAST) and integers compare as signed, unlike ObjectBox, which treats nulls as
        // zero under NULLS_ZERO and compares scalars unsigned under UNSIGNED.
        Comparator<T> byProperty = (a, b) -> {
            Object va = property.valueOf(a);
            Object vb = property.valueOf(b);
            if (va == null || vb == null) {
                if (va == vb) return 0;
                boolean nullsLast = (flags & NULLS_LAST) != 0;
                int nullFirst = va == null ? -1 : 1;
                return nullsLast ? -nullFirst : nullFirst;
            }
            int result = compare(va, vb, (flags & CASE_SENSITIVE) != 0);
            return (flags & DESCENDING) != 0 ? -result : result;
        };
        comparator = comparator == null ? byProperty : comparator.thenComparing(byProperty);
        return this;
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return add(object -> property.valueOf(object) != null);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(object -> {
            Long v = asLong(property.valueOf(object));
            return v != null && v == value;
        });
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) {
        return add(object -> {
            Long v = asLong(property.valueOf(object));
            return v != null && v != value;
        });
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(object -> {
            Long v = asLong(property.valueOf(object));
            return v != null && v > value;
        });
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return equal(property, value ? 1 : 0);
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(object -> {
            Object v = property.valueOf(object);
            return v != null && compare(v, value, order == StringOrder.CASE_SENSITIVE) == 0;
        });
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return add(object -> {
            Object v = property.valueOf(object);
            return v == null || compare(v, value, order == StringOrder.CASE_SENSITIVE) != 0;
        });
    }

    public QueryBuilder<T> in(Property<T> property, String[] values, StringOrder order) {
        return add(object -> {
            Object v = property.valueOf(object);
            if (v == null) return false;
            for (String value : values) {
                if (compare(v, value, order == StringOrder.CASE_SENSITIVE) == 0) return true;
            }
            return false;
        });
    }

    private static Long asLong(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Boolean) return (Boolean) value ? 1L : 0L;
        if (value instanceof Character) return (long) (Character) value;
        if (value instanceof java.util.Date) return ((java.util.Date) value).getTime();
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b, boolean caseSensitive) {
        if (a instanceof String && b instanceof String) {
            return caseSensitive ? ((String) a).compareTo((String) b) : ((String) a).compareToIgnoreCase((String) b);
        }
        Long la = asLong(a);
        Long lb = asLong(b);
        if (la != null && lb != null && !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)) {
            return Long.compare(la, lb);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }
}
