/*
 * Binary search over a sorted int range, plus a segment lookup built on it.
 */
package app.sync

fun binarySearch(array: IntArray,  value: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = array[mid]

        if (midVal < value)
            low = mid + 1
        else if (midVal > value)
            high = mid - 1
        else
            return mid // value found
    }
    return -(low + 1)  // value not found.
}

/**
 * Searches for position + 1 and turns a miss into its insertion point: with offsets [0,4,9],
 * position 5 gives 2 and position 3 gives 1.
 */
fun findSegment(index: SegmentIndex, position: Int) =
    binarySearch(index.offsets, position + 1, 0, index.segments.size).let {
        if (it >= 0) it else it.inv()
    }
