/*
 * Asks the server whether the award for a show code can be received, and only for a logged-in
 * user. The user's openId and accessToken plus the code are serialized to a JSON body with Moshi
 * and sent through ShowAwardReceiveApi.checkReceive, and the reply's actionSuccess flag becomes
 * the result.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import androidx.lifecycle.ViewModel
import com.ralrilor.game.pbn.modules.user.http.ResponseShowPropsCheck
import app.sync.ApiRequest
import app.sync.ApiResults
import app.sync.MoshiHolder as JsonProvider
import app.sync.ShowAwardReceiveApi
import app.sync.TypeFactory as TypeUtils
import app.sync.UserSession as UserManager
import app.sync.toJsonRequestBody
import okhttp3.RequestBody
import java.lang.reflect.ParameterizedType

open class ShowAwardViewModel : ViewModel() {

    /**
     * Suspends for the network call, so callers need a coroutine.
     */
    suspend fun checkShowAwardReceive(showCode: String): Boolean {
        if (!UserManager.isLogin()) {
            return false
        }
        val user = UserManager.userInfo()
        val params: Map<String, String> = mapOf(
            "openId" to user.openID,
            "accessToken" to user.accessToken,
            "actionCode" to showCode
        )
        val type: ParameterizedType = TypeUtils.parameterizedType(Map::class.java, String::class.java, String::class.java)
        val json = JsonProvider.parser().adapter<Map<String, String>>(type).toJson(params)
        val requestBody: RequestBody = json.toJsonRequestBody()
        val result = ApiRequest.request(ShowAwardReceiveApi::class.java) {
            httpService -> httpService.checkReceive(requestBody)
        }
        // A failed request yields null data, which counts as false, the same as actionSuccess
        // being false.
        val result1 = ApiResults.dataOrNull(result) as ResponseShowPropsCheck?
        return result1 != null && result1.actionSuccess
    }

}
