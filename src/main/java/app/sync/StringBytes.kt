/*
 * Converts between strings and bytes, using CharsetHolder.charset in both directions.
 */
package app.sync

fun String.toBytes():ByteArray{
    return this.toByteArray(CharsetHolder.charset)
}

fun ByteArray.toText(): String {
    return String(this, CharsetHolder.charset)
}
