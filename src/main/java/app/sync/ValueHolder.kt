/*
 * Abstract ObservableValue subtype that only passes its initial value through.
 */
package app.sync

abstract class ValueHolder<T>(value: T) : ObservableValue<T>(value) {
}
