/*
 * Declares the Retrofit suspend POST endpoints behind the events tab; each takes a prebuilt
 * RequestBody and answers in an ApiResult.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.events.http.ResponseEventCategory
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The events tab: the events page, one page of an event list, one event, events by id. */
interface HttpService {

    @POST("/page/event")
    suspend fun pageEventList(@Body body: RequestBody): ApiResult<ResponseEventCategory>

    /**
     * Events in a data set page carry String as EventEntity's type argument, while eventDetail
     * returns ColoringEntity there.
     */
    @POST("/dataset/{dataCode}")
    suspend fun pageEvent(@Path("dataCode") dataCode: String, @Body body: RequestBody): ApiResult<DataSet<EventEntity<String>>>

    @POST("/drawingGroup/detail")
    suspend fun eventDetail(@Body body: RequestBody): ApiResult<EventEntity<ColoringEntity>>

    /**
     * The answer is keyed by String, so callers look events up by key rather than by position.
     */
    @POST("/drawingGroup/batchDetail")
    suspend fun eventListById(@Body body: RequestBody): ApiResult<Map<String, EventEntity<String>>>
}
