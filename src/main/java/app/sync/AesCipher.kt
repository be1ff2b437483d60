/*
 * Encrypts and decrypts strings with AES and returns Base64 text. Any failure is logged and turned
 * into an empty string. Both directions get their key from getKeySpec, which caches one
 * SecretKeySpec per key string. decrypt always uses ECB, so it can only reverse encrypt, or
 * encryptWithIv called without an IV.
 */
package app.sync

import android.util.Base64
import java.util.LinkedHashMap
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES encryption
 */
object AesCipher {
    /**
     * The 10 is only a starting capacity. Entries are never removed, so the map holds one spec for
     * each distinct key string ever passed in.
     */
    val keyCache by lazy { LinkedHashMap<String, SecretKeySpec>(10) }

    fun decrypt(content: String, key: String): String {
        return try {
            //获得密码处理类
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding") //"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, getKeySpec(key))
            // Flag 0 is Base64.DEFAULT. A key whose UTF-8 length is not 16, 24 or 32 bytes, or bad
            // padding, throws into the catch and yields "".
            String(cipher.doFinal(Base64.decode(content.toByteArray(Charsets.UTF_8), 0)), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Logger.logException(e)
            ""
        }
    }

    fun encrypt(content: String, key: String): String {
        return encryptWithIv(content, key, null)
    }

    fun encryptWithIv(content: String, key: String, iv: String?): String {
        return try {
            val byteContent = content.toByteArray(StandardCharsets.UTF_8)
            val cipher: Cipher //"算法/模式/补码方式"
            // A null or empty IV selects ECB. Otherwise CBC is used, and the IV's UTF-8 bytes must
            // be exactly 16 long, or init throws and "" is returned.
            if (iv != null && iv.isNotEmpty()) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val ivParameterSpec = IvParameterSpec(iv.toByteArray(StandardCharsets.UTF_8))
                cipher.init(Cipher.ENCRYPT_MODE, getKeySpec(key), ivParameterSpec)
            } else {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding") //"算法/模式/补码方式"
                cipher.init(Cipher.ENCRYPT_MODE, getKeySpec(key))
            }

            // PKCS5 pads up to the 16-byte block, so "abc" (3 bytes) becomes 16 bytes of
            // ciphertext and 24 Base64 characters, plus the line break DEFAULT appends.
            Base64.encodeToString(cipher.doFinal(byteContent), 0)
        } catch (e: Exception) {
            Logger.logException(e)
            ""
        }
    }

    @Synchronized
    fun getKeySpec(key: String): SecretKeySpec {
        return if (keyCache.containsKey(key)) {
            keyCache[key] as SecretKeySpec
        } else {
            val spec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES")
            keyCache[key] = spec
            spec
        }
    }
}
