/*
 * Retrofit declaration fetching one event's detail with its colorings, as a suspend POST whose
 * body the caller builds.
 */
package app.sync

import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** One event with its pictures. */
interface EventApi {

    @POST("/drawingGroup/detail")
    suspend fun getEventDetail(@Body body: RequestBody): ApiResult<EventEntity<ColoringEntity>>
}
