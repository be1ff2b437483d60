package app.sync

/**
 * Mutable holder whose value stays null until assigned.
 */
class ValueHolder3<T> {

    /**
     * Value of the [ValueHolder3].
     */
     var value: T? = null
}
