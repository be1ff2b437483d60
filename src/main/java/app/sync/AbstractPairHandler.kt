/*
 * Sends both the super-pair and the first-pair callbacks, arguments in the same order, into one
 * abstract handlePair, so a subclass handles every pair in one place.
 */
package app.sync

abstract class AbstractPairHandler : PairHandler() {

    override fun handleSuperPair(fromSuper: KotlinType, fromCurrent: KotlinType) {
        handlePair(fromSuper, fromCurrent)
    }

    override fun handleFirstPair(first: KotlinType, second: KotlinType) {
        handlePair(first, second)
    }

    abstract fun handlePair(firstType: KotlinType, secondType: KotlinType)
}
