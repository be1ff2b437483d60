/*
 * Declares a Retrofit suspend POST that sends a request body and returns discount activity details
 * as an ApiResult.
 */
package app.sync

import com.ralrilor.game.pbn.modules.billing.bean.NewYearInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface DiscountActivityService {

    @POST("/discountActivity/detail")
    suspend fun getDiscountActivityDetail(@Body body: RequestBody): ApiResult<NewYearInfo>

}
