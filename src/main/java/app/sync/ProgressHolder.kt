package app.sync

/** A count that code inside a loop or a lambda can raise and that is read after it; starts at 0. */
class ProgressHolder {
    var value: Int = 0
}
