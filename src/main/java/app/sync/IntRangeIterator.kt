/*
 * Steps from first toward last by step, and emits last exactly once.
 */
package app.sync

import java.util.NoSuchElementException

internal class IntRangeIterator(first: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // The iteration ends only when next equals last, so last must lie a whole number of steps
        // from first.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
