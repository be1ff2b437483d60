/*
 * Builds a text fingerprint of the app's signing certificates. Each signature is hashed with
 * SHA-1, Base64-encoded, and the results are joined with colons. An unknown package or a missing
 * algorithm gives "".
 */
package app.sync

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureUtil {
    /**
     * 获得签名哈希值
     */
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            @Suppress("DEPRECATION")
            val signatures = ctx.packageManager.getPackageInfo(
                ctx.packageName, PackageManager.GET_SIGNATURES
            ).signatures.orEmpty()

            val sb = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (sig in signatures) {
                // digest() resets md, so each certificate is hashed on its own rather than
                // cumulatively. With Base64.DEFAULT, each hash ends in a line break before its
                // colon.
                md.update(sig.toByteArray())
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                sb.append(":")
            }
            // Drops the trailing colon. With no signatures the builder stays empty and "" is
            // returned.
            if (sb.isNotEmpty()) {
                sb.setLength(sb.length - 1)
            }
            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
