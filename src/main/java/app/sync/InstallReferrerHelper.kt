/*
 * Reads the install referrer once through the Play Install Referrer client, guarded by a boolean
 * in a shared-preferences file. fetchReferrer checks the flag, requestReferrer opens a connection,
 * and the private listener gets the setup result on callback, reads the referrer, forwards
 * matching values and sets the flag. The flag is set only after an OK read or when the feature is
 * unsupported, so other response codes leave the next fetch free to try again.
 */
package app.sync

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/**
 * Reads the Play Store install referrer once and reports Facebook referrers.
 */
object InstallReferrerHelper {

    /**
     * Receives the raw referrer string, and only when it contains one of the substrings checked in
     * the listener.
     */
    interface ReferrerCallback {
        fun onReferrerReceived(referrer: String)
    }

    @JvmStatic
    fun fetchReferrer(callback: ReferrerCallback) {
        if (!isReferrerUpdated()) {
            requestReferrer(callback)
        }
    }

    /**
     * The default of false means a fresh install or cleared app data counts as not yet read.
     */
    fun isReferrerUpdated(): Boolean {
        val sp = AppConfig.context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        return sp.getBoolean("is_referrer_updated", false)
    }

    /**
     * Once this is stored, fetchReferrer no longer opens a connection until the preference is
     * cleared.
     */
    private fun endReferrerUpdate() {
        val sp = AppConfig.context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean("is_referrer_updated", true).apply()
    }

    private class InstallReferrerListener internal constructor(
        private val referrerClient: InstallReferrerClient,
        private val callback: ReferrerCallback
    ) : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val response: ReferrerDetails
                    try {
                        response = referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        // The flag stays unset on a remote failure, so a later fetch retries.
                        try { referrerClient.endConnection() } catch (ignored: Exception) { }
                        return
                    }
                    val installReferrer = response.installReferrer
                    if (installReferrer != null && (installReferrer.contains("fb") || installReferrer.contains("facebook"))) {
                        callback.onReferrerReceived(installReferrer)
                    }
                    // Set whether or not the referrer matched, so a non-matching referrer is not
                    // requested again.
                    endReferrerUpdate()
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    endReferrerUpdate()
                }
                else -> {
                }
            }
            // The connection is closed after every response, and errors from
            // closing are ignored.
            try {
                referrerClient.endConnection()
            } catch (ignored: Exception) {
            }

        }

        override fun onInstallReferrerServiceDisconnected() {}
    }

    private fun requestReferrer(callback: ReferrerCallback) {
        val referrerClient = InstallReferrerClient.newBuilder(AppConfig.context).build()
        val referrerListener = InstallReferrerListener(referrerClient, callback)
        // Errors thrown while starting are swallowed; the result normally arrives later through
        // the listener.
        try {
            referrerClient.startConnection(referrerListener)
        } catch (ignore: Exception) {
        }
    }
}
