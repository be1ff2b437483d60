/*
 * Requests data for a set by its dataSetCode, passing the given request body unchanged.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import okhttp3.RequestBody

internal suspend fun HomeService.requestDataCoroutine(
    dataSet: DataSet<ColoringEntity>, requestBody: RequestBody
): ApiResponse<DataSet<ColoringEntity>> = requestData(dataSet.dataSetCode, requestBody)
