/*
 * A function object whose invocation builds a new PairOldAndNew from the held source each time.
 */
package app.sync

class LazyPairWrapper(val source: PropertyImpl<Any, Any, Any>) :
    () -> PropertyImpl.PairOldAndNew<Any, Any, Any> {
    override fun invoke(): PropertyImpl.PairOldAndNew<Any, Any, Any> {
        return PropertyImpl.PairOldAndNew(source)
    }
}
