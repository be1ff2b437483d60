package app.sync

import kotlinx.coroutines.internal.p

internal class RemovedNode(@JvmField val node: p) {
    /**
     * The Removed prefix distinguishes the wrapper from the bare node in debug output.
     */
    override fun toString(): String = "Removed[$node]"
}
