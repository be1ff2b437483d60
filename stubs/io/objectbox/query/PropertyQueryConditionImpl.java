// Stand-in for ObjectBox (io.objectbox:objectbox-java): its native library is not served for Linux on Arm.
package io.objectbox.query;

import java.util.function.Predicate;

/** A condition evaluated on the objects themselves; and/or combine two of them. */
public class PropertyQueryConditionImpl<T> implements PropertyQueryCondition<T> {

    final Predicate<T> test;

    public PropertyQueryConditionImpl(Predicate<T> test) {
        this.test = test;
    }

    @Override
    public QueryCondition<T> and(QueryCondition<T> other) {
        Predicate<T> o = ((PropertyQueryConditionImpl<T>) other).test;
        return new PropertyQueryConditionImpl<>(object -> test.test(object) && o.test(object));
    }

    @Override
    public QueryCondition<T> or(QueryCondition<T> other) {
        Predicate<T> o = ((PropertyQueryConditionImpl<T>) other).test;
        return new PropertyQueryConditionImpl<>(object -> test.test(object) || o.test(object));
    }
}
