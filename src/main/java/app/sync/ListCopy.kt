package app.sync

/** A new mutable list holding the same elements, so the copy can change without touching this one. */
fun <T> List<T>.copyList(): MutableList<T> = ArrayList(this)
