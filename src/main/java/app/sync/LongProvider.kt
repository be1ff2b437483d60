/*
 * Abstract source whose subclasses supply a current Long value on each call.
 */
package app.sync

abstract class LongProvider {
    abstract fun currentValue(): Long
}
