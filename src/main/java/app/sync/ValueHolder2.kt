package app.sync

/** A mutable box for one value, empty (null) until set. */
class ValueHolder2<T> {
    var value: T? = null
}
