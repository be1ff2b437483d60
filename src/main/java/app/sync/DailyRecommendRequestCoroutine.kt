/*
 * Forwards a daily recommendation request body unchanged to the service's requestDailyRecommend
 * call.
 */
package app.sync

import com.ralrilor.game.pbn.modules.daily.http.ResponseDaily
import okhttp3.RequestBody

internal suspend inline fun DailyService.dailyRecommendRequestCoroutine(requestBody: RequestBody): ApiResponse<ResponseDaily> = requestDailyRecommend(requestBody)
