/*
 * Wraps a Short read as unsigned 0..65535, so Short -1 compares above 1 and prints 65535.
 */
package app.sync

@JvmInline
value class UnsignedShort(
    val value: Short,
): Comparable<UnsignedShort> {

    // 按无符号 16 位数值比较
    override fun compareTo(other: UnsignedShort): Int =
        (value.toInt() and 0xFFFF).compareTo(other.value.toInt() and 0xFFFF)

    override fun toString(): String = (value.toInt() and 0xFFFF).toString()

    companion object
}
