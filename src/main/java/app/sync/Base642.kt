/*
 * Converts between bytes and Base64 text. decode accepts both the standard and URL-safe alphabets,
 * skips whitespace and ignores trailing padding. It returns null on any other character or when a
 * single character is left over. encode maps each 3-byte group to 4 characters through a
 * caller-chosen 64-entry table and pads the tail with '='.
 */
package app.sync

import java.util.Arrays
import okio.ByteString.Companion.encodeUtf8

object Base642 {
    private const val PAD = '='

    val standardAlphabet =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8()
            .toByteArray()

    private val urlAlphabet =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
            .toByteArray()

    fun decode(s: String): ByteArray? {
        var limit = s.length
        // Trailing padding and whitespace are cut here first, so an '=' anywhere else reaches the
        // else branch below and fails.
        while (limit > 0) {
            val c = s[limit - 1]
            if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                break
            }
            limit--
        }

        // This is an upper bound on the output size. For "TWE=" the limit is 3, and 3*6/8 gives 2
        // bytes. Whitespace inside the text is counted here too, which is why the array can end up
        // too long and be clipped at the end.
        val out = ByteArray((limit * 6L / 8L).toInt())
        var outCount = 0
        var inCount = 0

        var word = 0
        for (pos in 0 until limit) {
            val c = s[pos]

            val bits: Int
            // Letters map to 0..51 by offset and digits to 52..61; for example '0' is 48, and 48+4
            // gives 52.
            when (c) {
                in 'A'..'Z' -> bits = c.toInt() - 65
                in 'a'..'z' -> bits = c.toInt() - 71
                in '0'..'9' -> bits = c.toInt() + 4
                '+', '-' -> bits = 62
                '/', '_' -> bits = 63
                '\n', '\r', ' ', '\t' -> continue
                else -> return null
            }

            // 常规解码
            word = word shl 6 or bits

            inCount++
            if (inCount % 4 == 0) {
                out[outCount++] = (word shr 16).toByte()
                out[outCount++] = (word shr 8).toByte()
                out[outCount++] = word.toByte()
            }
        }

        when (inCount % 4) {
            1 -> return null
            // Two leftover characters hold 12 bits. Shifting left 12 and then right 16 keeps their
            // top 8 bits as one byte.
            2 -> {
                // 两个可用
                out[outCount++] = (word shl 12 shr 16).toByte()
            }
            // Three leftover characters hold 18 bits. One more 6-bit shift fills 24 bits, and the
            // top two bytes are real data.
            3 -> {
                // 三个可用
                word = word shl 6
                out[outCount++] = (word shr 16).toByte()
                out[outCount++] = (word shr 8).toByte()
            }
        }

        // If we sized our out incorrectly, we need to clip the rest.
        // 解码数据可能与我们分配的数量不匹配
        if (outCount == out.size) {
            return out
        } else {
            return Arrays.copyOf(out, outCount)
        }
    }

    fun encode(src: ByteArray, map: ByteArray = standardAlphabet): String {
        // base64字符串的长度是原始数组的4/3倍
        val dst = ByteArray((src.size + 2) / 3 * 4)
        // length is the largest multiple of 3 in src. dst was sized to whole 4-character blocks,
        // so 4 input bytes give 8 characters.
        val length = src.size - src.size % 3
        var si = 0
        var di = 0
        while (si < length) {
            // 将3个字节转换为4个字符
            dst[di++] = map[(src[si++].toInt() and 0xff).ushr(2)]
            dst[di++] =
                    map[(src[si - 1].toInt() and 0x03).shl(4) or (src[si++].toInt() and 0xff).ushr(4)]
            dst[di++] =
                    map[(src[si - 1].toInt() and 0x0f).shl(2) or (src[si++].toInt() and 0xff).ushr(
                            6
                    )]
            dst[di++] = map[src[si - 1].toInt() and 0x3f]
        }

        // One leftover byte gives two characters and two pads; for example 0x4D gives indexes 19
        // and 16, which is "TQ==". Two leftover bytes give three characters and one pad.
        when (src.size - length) {
            1 -> {
                dst[di++] = map[(src[si].toInt() and 0xff).ushr(2)]
                dst[di++] = map[(src[si].toInt() and 0x03).shl(4)]
                dst[di++] = PAD.toByte()
                dst[di] = PAD.toByte()
            }
            2 -> {
                dst[di++] = map[(src[si].toInt() and 0xff).ushr(2)]
                dst[di++] =
                        map[(src[si].toInt() and 0x03).shl(4) or (src[si + 1].toInt() and 0xff).ushr(4)]
                dst[di++] = map[(src[si + 1].toInt() and 0x0f).shl(2)]
                dst[di] = PAD.toByte()
            }
            else -> Unit // nothing left to do
        }

        return dst.toText()
    }
}
