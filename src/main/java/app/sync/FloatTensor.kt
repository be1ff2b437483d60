/*
 * Stores float values in one flat array sized by the product of the shape's dimensions. Rank and
 * dimension queries read the shape, and reshape swaps in a new array of the new size.
 */
package app.sync

import kotlin.math.min

class FloatTensor(private var shape: IntArray) {
    private var size = countElements(shape)
    var data: FloatArray = FloatArray(size)
        private set

    fun getRank(): Int {
        return shape.size
    }

    fun getDimension(i: Int): Int {
        return shape[i]
    }

    fun reshape(shape: IntArray) {
        this.shape = shape
        val newSize = countElements(shape)
        val newData = FloatArray(newSize)
        // Keeps the leading values. From [2,3] (6 values), reshaping to [4] copies 4; reshaping to
        // [2,4] copies 6 and leaves the last 2 as zero.
        System.arraycopy(data, 0, newData, 0, min(size, newSize))
        data = newData
        size = newSize
    }

    companion object {
        private fun countElements(shape: IntArray): Int {
            return productOf(shape)
        }

        private fun productOf(array: IntArray): Int {
            if (array.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var product = array[0]
            for (i in 1 until array.size) {
                product *= array[i]
            }
            return product
        }
    }
}
