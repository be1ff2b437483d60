package com.ralrilor.game.pbn.service

import app.sync.AnalyticsEvent
import app.sync.EventTracker
import app.sync.SyncDataHelper
import app.sync.UserSession
import com.adjust.sdk.Adjust
import com.blankj.utilcode.util.ThreadUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.LinkedHashMap

class FcmService : FirebaseMessagingService() {
   override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is stored as the sync user id before syncOnLaunch runs, so that sync already
        // uses the new token.
        SyncDataHelper.userId = token
        SyncDataHelper.syncOnLaunch()
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean?>() {
            override fun doInBackground(): Boolean? {
                this@FcmService.uploadToken(token)
                return true
            }

            override fun onSuccess(aBoolean: Boolean?) {}
        })
        Adjust.setPushToken(token,this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

    }

    /**
     * The function uploads a token, splitting it into parts if necessary, and includes the user ID in
     * the upload data.
     *
     * @param token The `token` parameter is a string that represents a token. It can be of any length.
     */
    fun uploadToken(token: String) {
        val uploadData: MutableMap<String, String> = LinkedHashMap()
        // Tokens over 90 characters go into two fields. For example, a 152-character token gives
        // token0 with characters 0 to 89 and token1 with the remaining 62. There is only one
        // split, so token1 takes everything past 90, however long.
        if (token.length > 90) {
            val token0 = token.substring(0, 90)
            uploadData["token0"] = token0
            val token1 = token.substring(90)
            uploadData["token1"] = token1
        } else {
            uploadData["token"] = token
        }
        // The uid is added after the token fields. LinkedHashMap keeps insertion order.
        uploadData["uid"] = UserSession.uid
        EventTracker.instance.trackEnumEvent(AnalyticsEvent.notice_token,uploadData)
    }

}
