/*
 * Combines reading and writing of one value behind a single mutable property.
 */
package app.sync

interface MutableValue<T> : ReadableValue, WritableValue<T> {
    override var value: T
}
