package app.sync

import com.ralrilor.game.pbn.modules.puzzle.http.PuzzleDetailResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** One multi-day puzzle: its daily pictures and the final one. */
interface PuzzleService {

    @POST("/puzzle/detail")
    suspend fun getPuzzleDetail(@Body body: RequestBody): ApiResult<PuzzleDetailResponse>
}
