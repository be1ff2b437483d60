/*
 * Hex-digit helpers and a UTF-8 scanner. utf8CodePointOffset decodes the bytes one code point at a
 * time and returns the UTF-16 offset at which code point i starts; before reaching i, a malformed,
 * truncated, overlong or surrogate sequence, or a rejected control character or U+FFFD, makes it
 * return -1 instead.
 */
package app.sync

/**
 * Lowercase hex digits indexed by nibble value.
 */
val HEX_DIGITS = "0123456789abcdef".toCharArray()

/**
 * Either case is accepted, so 'B' and 'b' both give 11; any other char throws.
 */
fun Char.parseHexDigit(): Int {
    val c: Char = this
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}

internal fun ByteString.writeBytesTo(
    buffer: Buffer2,
    offset: Int,
    byteCount: Int
) {
    // Copies byteCount bytes of data, starting at offset, into buffer.
    buffer.write(data, offset, byteCount)
}

/**
 * Example: for the bytes 61 C3 A9 ("aé") and i = 1, 'a' moves j and k to 1, then the two-byte é is
 * reached with j == 1 and 1 is returned; with i = 5 the loop ends and returns 2.
 */
fun utf8CodePointOffset(
    bs: ByteArray,
    i: Int
): Int {
    val n = bs.size
    // i2 is the byte position, j the number of code points passed and k the number of UTF-16 units
    // passed.
    var i2 = 0
    var j = 0
    var k = 0

    while (i2 < n) {
        var c = bs[i2].toInt()
        if (c >= 0) {
            if (j++ == i) {
                return k
            }
            // && binds tighter than ||, so an ASCII control or DEL other than newline or carriage
            // return returns -1; this check runs only after code point i has been ruled out.
            if (
                c != '\n'.code && c != '\r'.code &&
                ((c in 0..31) || (c in 127..159)) ||
                c == '\uFFFD'.code
            ) {
                return -1
            }
            k += if (c < 65536) 1 else 2
            i2++
        } else if (c shr 5 == -2) {
            val k2 = i2 + 1
            // Truncated sequence: if it sits at code point i, k is still returned, otherwise -1;
            // every malformed case below follows this same rule.
            if (n <= k2) {
                if (j == i) {
                    return k
                }
                return -1
            }

            val c2 = bs[i2].toInt()
            val c3 = bs[k2].toInt()
            if (c3 and 192 != 128) {
                if (j == i) {
                    return k
                }
                return -1
            } else {
                // Joins the payload bits of the lead and continuation bytes; a value below 128 is
                // an overlong form.
                val codePoint = c3 xor 3968 xor (c2 shl 6)
                if (codePoint < 128) {
                    if (j == i) {
                        return k
                    }
                    return -1
                }
                if (j++ == i) {
                    return k
                } else {
                    // The code point is at least 128 here, so only the range 128..159 can match
                    // this control test.
                    if (
                        codePoint == '\n'.code || codePoint == '\r'.code || (codePoint in 0..31) || (codePoint in 127..159) ||
                        codePoint == '\uFFFD'.code
                    ) {
                        return -1
                    }
                    // Always one unit, as a two-byte code point is below 2048.
                    k += if (codePoint < 65534) 1 else 2
                    i2 += 2
                }
            }

        } else if (c shr 4 == -2) {
            val i3 = i2 + 2
            if (n <= i3) {
                if (j == i) {
                    return k
                }
                return -1
            } else {
                val c4 = bs[i2].toInt()
                val c5 = bs[i2 + 1].toInt()
                if (c5 and 192 != 128) {
                    if (j == i) {
                        return k
                    }
                    return -1
                } else {
                    val c6 = bs[i3].toInt()
                    if (c6 and 192 != 128) {
                        if (j == i) {
                            return k
                        }
                        return -1
                    } else {
                        val codePoint = c6 xor -123008 xor (c5 shl 6) xor (c4 shl 12)
                        // Values below 2048 are overlong and 55296..57343 are UTF-16 surrogates;
                        // both are rejected.
                        if (codePoint < 2048) {
                            if (j == i) {
                                return k
                            }
                            return -1
                        }
                        if (codePoint in 55296..57343) {
                            if (j == i) {
                                return k
                            }
                            return -1
                        }
                        if (j++ == i) {
                            return k
                        } else {
                            if (
                                codePoint == '\n'.code || codePoint == '\r'.code || (codePoint in 0..31) || (codePoint in 127..159) ||
                                codePoint == '\uFFFD'.code
                            ) {
                                return -1
                            }
                            // A three-byte code point is below 65536, so this adds one unit.
                            k += if (codePoint < 65536) 1 else 2
                            i2 += 3
                        }
                    }
                }
            }
        } else {
            // Any other lead byte, such as a stray continuation byte, falls to the final else.
            if (c shr 3 == -2) {
                val i4 = i2 + 3
                if (n <= i4) {
                    if (j == i) {
                        return k
                    }
                    return -1
                } else {
                    val c7 = bs[i2].toInt()
                    val c8 = bs[i2 + 1].toInt()
                    if (c8 and 192 != 128) {
                        if (j == i) {
                            return k
                        }
                        return -1
                    } else {
                        val c9 = bs[i2 + 2].toInt()
                        if (c9 and 192 != 128) {
                            if (j == i) {
                                return k
                            }
                            return -1
                        } else {
                            val c10 = bs[i4].toInt()
                            if (c10 and 192 != 128) {
                                if (j == i) {
                                    return k
                                }
                                return -1
                            }
                            val codePoint = c10 xor 3678080 xor (c9 shl 6) xor (c8 shl 12) xor (c7 shl 18)
                            // Values above the Unicode maximum 1114111, surrogates and values
                            // below 65536 are all invalid four-byte results.
                            if (codePoint > 1114111) {
                                if (j == i) {
                                    return k
                                }
                                return -1
                            }
                            if (codePoint in 55296..57343) {
                                if (j == i) {
                                    return k
                                }
                                return -1
                            }
                            if (codePoint < 65536) {
                                if (j == i) {
                                    return k
                                }
                                return -1
                            }
                            if (j++ == i) {
                                return k
                            }
                            if (codePoint == '\n'.code || codePoint == '\r'.code || (codePoint in 0..31) || codePoint in 127..159 || codePoint == '\uFFFD'.code) {
                                return -1
                            }
                            // The code point is at least 65536 here, so it takes two UTF-16 units.
                            k = if (codePoint < 65534) k + 1 else k + 2
                            i2 += 4
                        }
                    }
                }
            } else if (j == i) {
                return k
            } else {
                return -1
            }
        }
    }
    // i is at or beyond the code point count, so the total UTF-16 length is returned.
    return k
}
