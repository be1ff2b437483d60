/*
 * Builds JSON text in a char buffer taken from CharArrayPool, growing it by copying, and returns
 * the written part through toString. writeQuoted copies a string raw between quotes and scans the
 * copy. At the first char flagged in the StringEscapes marker table it hands over to writeEscaped,
 * which rewrites the rest with escapes and closes the quote.
 */
package app.sync

internal class JsonStringWriter : JsonWriter {

    private var buffer = CharArrayPool.take()

    /**
     * Number of chars written so far; buffer slots at this index and beyond hold no output.
     */
    private var length = 0

    override fun writeChar(value: Char) {
        ensureCapacity(1)
        buffer[length++] = value
    }

    override fun writeQuoted(text: String) {
        // Room for the text plus the opening and closing quotes.
        ensureCapacity(text.length + 2)
        buffer[length++] = '\"'
        val start = length
        val end = start + text.length
        text.toCharArray(buffer, start, 0, text.length)
        for (i in start until end) {
            val c = buffer[i]
            if (c.toInt() < StringEscapes.escapeMarkers().size && StringEscapes.escapeMarkers()[c.toInt()].toInt() != 0) {
                // i - start is the text index of the flagged char and i is the buffer slot it was
                // copied to, so escaped output overwrites the raw copy from there on.
                writeEscaped(i - start, i, text)
                return
            }
        }
        buffer[end] = '\"'
        length = end + 1
        return
    }

    override fun write(value: String) {
        // An empty string returns before any capacity check.
        if (value.isEmpty()) {
            return
        }
        ensureCapacity(value.length)
        value.toCharArray(buffer, length)
        length += value.length
    }

    override fun writeLong(l: Long) {
        write(l.toString())
    }

    // Writes text from index from on, escaping where needed, then the closing quote
    private fun writeEscaped(from: Int, extraSpace: Int, text: String) {
        // Local write position that shadows the field; the field is updated only once the closing
        // quote is in place.
        var length = extraSpace

        val end = text.length
        for (i in from until end) {
            // Inline max 2 escapes
            length = reserve(length, 2)
            val c = text[i]
            if (c.toInt() < StringEscapes.escapeMarkers().size) {
                val escapeByte = StringEscapes.escapeMarkers()[c.toInt()]
                val escapedChars: String
                // Marker 0 copies the char, 1 takes a multi-char escape from escapeStrings, and
                // any other value writes a backslash followed by the marker as a char.
                if (escapeByte.toInt() == 0) {
                    buffer[length++] = c
                    continue
                } else if (escapeByte.toInt() == 1) {
                    escapedChars = StringEscapes.escapeStrings()[c.toInt()]!!
                    length = reserve(length, escapedChars.length)
                    escapedChars.toCharArray(buffer, length)
                    length += escapedChars.length
                    continue
                } else {
                    buffer[length++] = '\\'
                    buffer[length++] = escapeByte.toChar()
                    continue
                }
            } else {
                buffer[length++] = c
                continue
            }
        }
        length = reserve(length, 1)
        buffer[length++] = '\"'
        this.length = length
        return
    }

    fun ensureCapacity(required: Int) {
        reserve(length, required)
    }

    fun reserve(length: Int, required: Int): Int {
        // Grows to the larger of the needed size and double the position: size 16, length 10,
        // required 8 gives 16 <= 18, so the new size is max(18, 20) = 20.
        if (buffer.size <= length + required) {
            buffer = buffer.copyOf((length + required).coerceAtLeast(length * 2))
        }
        return length
    }

    /*
     * Returns the buffer to the pool.
     */
    fun release() {
        CharArrayPool.release(buffer)
    }

    override fun toString(): String {
        return String(buffer, 0, length)
    }
}
