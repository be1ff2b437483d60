/*
 * Holds a request body and, when ApiRequest invokes it with a ColoringService, fetches the drawing
 * detail as updateColorEntity requires.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody

class UpdateColorRequestCoroutine(private val body: RequestBody) : suspend (ColoringService) -> ApiResult<ColoringEntity> {
    override suspend fun invoke(coloringService: ColoringService): ApiResult<ColoringEntity> {
        return coloringService.fetchDrawingDetail(body)
    }
}
