package app.sync

import com.ralrilor.game.pbn.modules.fillcolor.http.FillColorArtistDetailResponse
import okhttp3.RequestBody

/**
 * Captures the body; the caller supplies the service when it runs.
 */
class ArtistInfoRequestCoroutine(private val body: RequestBody) : suspend (ColoringService) -> ApiResult<FillColorArtistDetailResponse> {
    override suspend fun invoke(coloringService: ColoringService): ApiResult<FillColorArtistDetailResponse> {
        return coloringService.fetchAlbumDetail(body)
    }
}
