/*
 * Declares the Retrofit contract for syncing user records with the server. Each suspend method
 * POSTs a caller-built RequestBody to one endpoint and yields an ApiResult wrapping the decoded
 * reply. Reads come from the DataList endpoints and writes go to matching save endpoints, so a
 * record kind is usually fetched and saved through a pair of methods. No state is kept here:
 * Retrofit generates the implementation from the annotations, and callers must invoke the methods
 * from a coroutine.
 */
package app.sync

import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecord
import com.ralrilor.game.pbn.modules.puzzle.http.ResponseDownloadPuzzleRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseAchievement
import com.ralrilor.game.pbn.modules.user.http.ResponseCollectionRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadClockInRecordItem
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadEventRecordItem
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadGemsRecordItem
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadPiggyRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadPropRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadRecordItem
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadStageRecordItem
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadUnlockRecordItem
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadWelfareColor
import com.ralrilor.game.pbn.modules.user.http.ResponseLogin
import com.ralrilor.game.pbn.modules.user.http.ResponseSubscribe
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path begins with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segment the base URL carries.
 */
interface SyncApi {

    /**
     * The body is a raw RequestBody, so Retrofit sends it unchanged without a converter. The
     * caller picks the content type and payload for each request.
     */
    @POST("/userdata/benefitRecordDataList")
    suspend fun fetchBenefitRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadWelfareColor>>

    @POST("/userdata/drawingRecordDataList")
    suspend fun fetchDrawingRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadRecordItem>>

    @POST("/userdata/clockInActivityRecordDataList")
    suspend fun fetchClockInActivityRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadPuzzleRecord>>

    @POST("/userdata/stoneRecordDataList")
    suspend fun fetchStoneRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadGemsRecordItem>>

    @POST("/userdata/privilegeRecordDataList")
    suspend fun fetchPrivilegeRecords(@Body body: RequestBody): ApiResult<List<PrivilegeRecord>>

    @POST("/userdata/actionScoreRecordDataList")
    suspend fun fetchActionScoreRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadPropRecord>>

    @POST("/userdata/clockInRecordDataList")
    suspend fun fetchClockInRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadClockInRecordItem>>

    @POST("/userdata/userCollectDrawingRecordDataList")
    suspend fun fetchUserCollectDrawingRecords(@Body body: RequestBody): ApiResult<List<ResponseCollectionRecord>>

    @POST("/userdata/achievementRecordDataListWithOutShare")
    suspend fun fetchAchievementRecords(@Body body: RequestBody): ApiResult<List<ResponseAchievement>>

    /**
     * Unlike the other list endpoints, the piggy bank reply decodes to a single
     * ResponseDownloadPiggyRecord rather than a list.
     */
    @POST("/userdata/piggyBankRecordDataList")
    suspend fun fetchPiggyBankRecords(@Body body: RequestBody): ApiResult<ResponseDownloadPiggyRecord>

    @POST("/userdata/subscribeRecordDataList")
    suspend fun fetchSubscribeRecords(@Body body: RequestBody): ApiResult<List<ResponseSubscribe>>

    @POST("/userdata/sceneStageRecordDataList")
    suspend fun fetchSceneStageRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadStageRecordItem>>

    @POST("/userdata/unlockRecordDataList")
    suspend fun fetchUnlockRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadUnlockRecordItem>>

    @POST("/userdata/eventRecordDataList")
    suspend fun fetchEventRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadEventRecordItem>>

    /**
     * Profile calls sit under /user rather than /userdata, and the reply decodes into the same
     * ResponseLogin type used at login.
     */
    @POST("/user/info")
    suspend fun fetchUserInfo(@Body body: RequestBody): ApiResult<ResponseLogin>

    /**
     * The update reply decodes to a plain String rather than a structured object.
     */
    @POST("/user/update")
    suspend fun updateUser(@Body body: RequestBody): ApiResult<String>

    /**
     * Most save endpoints return ApiResult<Any>, so callers can check the outcome through
     * ApiResult but get no typed payload back.
     */
    @POST("/userdata/saveBenefitRecordData")
    suspend fun saveBenefitRecord(@Body body: RequestBody): ApiResult<Any>

    /**
     * This is the only save method whose reply decodes to a typed record, letting the caller read
     * back the PrivilegeRecord the server returns.
     */
    @POST("/userdata/savePrivilegeRecordData")
    suspend fun savePrivilegeRecord(@Body body: RequestBody): ApiResult<PrivilegeRecord>

    @POST("/userdata/savePiggyBankRecordData")
    suspend fun savePiggyBankRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveStoneRecordData")
    suspend fun saveStoneRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveDrawingRecordData")
    suspend fun saveDrawingRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveClockInActivityRecordData")
    suspend fun saveClockInActivityRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveActionScoreRecordData")
    suspend fun saveActionScoreRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveSubscribeRecordData")
    suspend fun saveSubscribeRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveClockInRecordData")
    suspend fun saveClockInRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveUserCollectDrawingRecordData")
    suspend fun saveUserCollectDrawingRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveAchievementRecordData")
    suspend fun saveAchievementRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveUnlockRecordData")
    suspend fun saveUnlockRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveEventRecordData")
    suspend fun saveEventRecord(@Body body: RequestBody): ApiResult<Any>

    @POST("/userdata/saveSceneStageRecordData")
    suspend fun saveSceneStageRecord(@Body body: RequestBody): ApiResult<Any>

    /**
     * This posts to the same path and decodes the same type as fetchSubscribeRecords, so both
     * methods produce the same request for the same body.
     */
    @POST("/userdata/subscribeRecordDataList")
    suspend fun subscribeRecords(@Body body: RequestBody): ApiResult<List<ResponseSubscribe>>

    /**
     * This posts to the same path and decodes the same type as fetchBenefitRecords, so both
     * methods produce the same request for the same body.
     */
    @POST("/userdata/benefitRecordDataList")
    suspend fun downloadRecords(@Body body: RequestBody): ApiResult<List<ResponseDownloadWelfareColor>>

    /**
     * This posts to the same path as saveBenefitRecord with the same ApiResult<Any> reply, so both
     * methods produce the same request for the same body.
     */
    @POST("/userdata/saveBenefitRecordData")
    suspend fun saveRecords(@Body body: RequestBody): ApiResult<Any>
}
