/*
 * Forwards a home configuration request body unchanged to the service's requestHomeConfig call.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.http.ResponseHome
import okhttp3.RequestBody

internal suspend inline fun HomeService.homeConfigRequestCoroutine(requestBody: RequestBody): ApiResponse<ResponseHome> = requestHomeConfig(requestBody)
