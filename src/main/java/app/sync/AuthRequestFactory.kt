package app.sync

import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Builds the signed and authenticated request bodies: the sign over a record upload, and the
 * bodies of the purchase checks and the privilege update, which carry the user's token.
 */
object AuthRequestFactory {

    private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

    /** SHA-256 (lower-case hex) over openId, accessToken, data and timestamp, in that order. */
    fun signAuthParams(openId: String, accessToken: String, data: String, timestamp: Long): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$openId$accessToken$data$timestamp".toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** A one-time purchase to check: {"productId", "purchaseToken", "openId", "accessToken"}. */
    fun buildOneTimeBuyBody(productId: String, purchaseToken: String): RequestBody {
        val json = tokenJson()
        json.put("productId", productId)
        json.put("purchaseToken", purchaseToken)
        return json.toString().toRequestBody(JSON)
    }

    /** A subscription to check; checkVip asks the server for the VIP state as well. */
    fun buildVipCheckBody(productId: String, purchaseToken: String, checkVip: Boolean): RequestBody {
        val json = tokenJson()
        json.put("productId", productId)
        json.put("purchaseToken", purchaseToken)
        json.put("checkVip", checkVip)
        return json.toString().toRequestBody(JSON)
    }

    fun createAuthBody(userId: String, openId: String, accessToken: String): RequestBody {
        val json = JSONObject()
        json.put("userId", userId)
        json.put("openId", openId)
        json.put("accessToken", accessToken)
        return json.toString().toRequestBody(JSON)
    }

    private fun tokenJson(): JSONObject {
        val info = UserSession.userInfo
        val json = JSONObject()
        json.put("openId", info.openID)
        json.put("accessToken", info.accessToken)
        return json
    }
}
