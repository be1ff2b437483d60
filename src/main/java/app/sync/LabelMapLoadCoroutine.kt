/*
 * Fetches label translations from the home service and stores them locally. A clientId parameter
 * is serialized to JSON with Moshi and posted as the request body. Each returned key/value pair is
 * then saved under the app's language string.
 */
package app.sync

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.LabelTranslateStore
import com.ralrilor.game.pbn.modules.home.http.ResponseLabel
import app.sync.MoshiHolder as JsonHelper
import app.sync.TypeFactory as TypesHelper

internal suspend inline fun labelMapLoadCoroutine() {
    val params = mapOf("clientId" to "YOUR_CLIENT_ID")
    val apiResponse = ApiRequest.request(HomeService::class.java) { service: HomeService ->
        val mapType = TypesHelper.parameterized(
            Map::class.java,
            String::class.java,
            String::class.java
        )
        // The parameterized Map<String, String> type lets Moshi build an adapter for the generic
        // map.
        val json = JsonHelper.moshi().adapter<Map<String, String>>(mapType).toJson(params)
        service.requestLabels(RequestBodyFactory.create(json))
    }
    val entity = unwrap<ResponseLabel>(apiResponse)
    // A null entity skips saving. If an exception occurs mid-loop, the remaining saves are skipped
    // and the exception is only reported to Crashlytics, not rethrown.
    if (entity != null) {
        try {
            entity.labelTranslate.forEach { (key, value) ->
                LabelTranslateStore.instance.saveTranslate(ResourceStringProvider.getString(R.string.app_lan), key, value)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
