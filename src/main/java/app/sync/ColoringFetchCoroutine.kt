/*
 * Holds a request body and, when invoked with a ColoringService, fetches the drawing detail with
 * it and returns the ApiResult unchanged.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody

class ColoringFetchCoroutine(private val body: RequestBody) : suspend (ColoringService) -> ApiResult<ColoringEntity> {
    override suspend fun invoke(coloringService: ColoringService): ApiResult<ColoringEntity> {
        return coloringService.fetchDrawingDetail(body)
    }
}
