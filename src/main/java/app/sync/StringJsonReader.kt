/*
 * Reads JSON from an in-memory String by moving a cursor held in position, where -1 means there is
 * no input. The whitespace helpers move the cursor forward. nextTokenType classifies characters
 * through TokenTable, and readString and expect consume text at the cursor. matchKey only peeks at
 * a key and its value and always restores the cursor, so callers can probe without consuming
 * anything.
 */
package app.sync

internal class StringJsonReader(

    override val source: String

) : JsonReaderBase() {

    override fun peekIndex(pos: Int): Int {
        // Example: pos 5 on a 5-character source gives -1.
        return if (pos >= source.length) -1 else pos
    }

    /**
     * Stores the first non-whitespace index back into position, or the source length if only
     * whitespace remains.
     */
    override fun skipWhitespace(): Int {
        var pos = position
        if (pos == -1) return pos
        while (pos < source.length) {
            val ch = source[pos]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                pos++
            } else {
                break
            }
        }
        position = pos
        return pos
    }

    override fun consumeComma(): Boolean {
        val saved = skipWhitespace()
        // When there is no comma, false is returned, but position stays past the skipped
        // whitespace.
        if (saved == source.length || saved == -1 || source[saved] != ',') return false
        position = saved + 1
        return true
    }

    /**
     * position is left at the first non-whitespace character even when that character cannot start
     * a value.
     */
    override fun hasValue(): Boolean {
        var pos = position
        if (pos == -1) return false
        while (pos < source.length) {
            val ch = source[pos]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                pos++
            } else {
                position = pos
                return isValueStart(ch)
            }
        }
        position = pos
        return false
    }

    override fun readString(): String {
        expect('"')
        val start = position
        // The first quote after start ends the fast path. If a backslash comes before it, that
        // quote may be escaped, so unescape handles the string from position.
        val end = source.indexOf('"', start)
        if (end == -1) {
            fail(1)
        }
        for (i in start until end) {
            if (source[i] == '\\') {
                return unescape(source, position, i)
            }
        }
        // Example: source "ab" in quotes gives start 1 and end 3, returns ab, and leaves position
        // at 4.
        position = end + 1
        return source.substring(start, end)
    }

    override fun matchKey(keyToMatch: String, postValid: Boolean): String? {
        val saved = position
        try {
            // Returns null unless the next token has type 6, the key equals keyToMatch, and the
            // following token has type 5.
            if (nextTokenType() != 6.toByte()) return null
            val k = if (postValid) readString() else readToken()
            if (k != keyToMatch) return null
            if (nextTokenType() != 5.toByte()) return null
            return if (postValid) readRawToken() else readToken()
        } finally {
            // Runs on every exit, including exceptions, so the cursor is back where it started.
            position = saved
        }
    }

    override fun nextTokenType(): Byte {
        val text = source
        var type: Byte
        // 跳过类型为 3 的字符，直到遇到其他类型或到达末尾
        do {
            val pos = position
            if (pos == -1 || pos >= text.length) {
                // Type 10 is returned once the cursor is -1 or past the end.
                return 10
            }
            // The cursor advances past each classified character, so it ends just after the
            // returned token's first character.
            type = TokenTable.typeOf(text[position++])
        } while (type == 3.toByte())
        return type
    }

    override fun expect(ch: Char) {
        if (position == -1) unexpected(ch)
        while (position < source.length) {
            when (val first = source[position++]) {
                ' ', '\n', '\r', '\t' -> {
                }

                else -> {
                    if (first == ch) return
                    unexpected(ch)
                }
            }
        }
        // Reaching the end of the source without meeting ch also goes to unexpected.
        unexpected(ch)
    }

}
