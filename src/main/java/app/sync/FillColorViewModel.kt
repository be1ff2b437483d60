package app.sync

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.review.ReviewInfo
import app.sync.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.http.FillColorArtistDetailResponse
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.widget.PriorityDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.ParameterizedType
import app.sync.MoshiHolder as JsonProvider
import app.sync.TypeFactory as JsonTypes

open class FillColorViewModel {
    val bitmapLiveData: MutableLiveData<Bitmap> by lazy(BitmapLiveDataFactory)
    val coloringLiveData: MutableLiveData<ColoringEntity> by lazy(ColoringLiveDataFactory)
    val fillColorInfoLiveData: MutableLiveData<FillColorInfo> by lazy(FillColorInfoLiveDataFactory)
    val booleanLiveData: MutableLiveData<Boolean> by lazy(BooleanLiveDataFactory)
    val downloadInfoLiveData: MutableLiveData<DownloadInfo> by lazy(DownloadInfoLiveDataFactory)
    val artistDetailLiveData: MutableLiveData<FillColorArtistDetailResponse> by lazy(ArtistDetailLiveDataFactory)
    val eventCompleteLiveData = MutableLiveData<Boolean>()
    val squareEnabledLiveData = MutableLiveData<Boolean>()
    val recommendLiveData = MutableLiveData<List<ColoringEntity>>()


    object BitmapLiveDataFactory : Function0<MutableLiveData<Bitmap>> {
        override fun invoke(): MutableLiveData<Bitmap> {
            return MutableLiveData<Bitmap>()
        }
    }

    object ColoringLiveDataFactory : Function0<MutableLiveData<ColoringEntity>> {
        override fun invoke(): MutableLiveData<ColoringEntity> {
            return MutableLiveData<ColoringEntity>()
        }
    }

    object FillColorInfoLiveDataFactory : Function0<MutableLiveData<FillColorInfo>> {
        override fun invoke(): MutableLiveData<FillColorInfo> {
            return MutableLiveData<FillColorInfo>()
        }
    }

    object BooleanLiveDataFactory : Function0<MutableLiveData<Boolean>> {
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData<Boolean>()
        }
    }

    object DownloadInfoLiveDataFactory : Function0<MutableLiveData<DownloadInfo>> {
        override fun invoke(): MutableLiveData<DownloadInfo> {
            return MutableLiveData<DownloadInfo>()
        }
    }


    object ArtistDetailLiveDataFactory : Function0<MutableLiveData<FillColorArtistDetailResponse>> {
        override fun invoke(): MutableLiveData<FillColorArtistDetailResponse> {
            return MutableLiveData<FillColorArtistDetailResponse>()
        }
    }

    suspend fun downloadFinishedVideoCoroutine(url: String, outputFile: String) {
        FinishedVideoDownloader.download(url, outputFile)
    }

    /**
     * This only builds the request lambda; nothing is sent until a caller invokes it with a
     * FillColorApi.
     */
    fun artistDetailRequest(body: RequestBody): suspend (FillColorApi) -> ApiResult<FillColorArtistDetailResponse> =
        { service -> service.getArtistDetail(body) }


    suspend fun getEventDetailData(
        albumUid: String,
        coloringUid: String,
        imagesUid: String,
    ) {
        // This runs only while the "first_finish_event_collect" flag is true; an unset flag counts
        // as true.
        if (KeyValueStore.getBoolean("first_finish_event_collect", true)) {
            val items = mapOf("drawingGroupUid" to albumUid)

            val moshiType: ParameterizedType =
                JsonTypes.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val jsonAdapter = JsonProvider.moshi.adapter<Map<String, String>>(moshiType)
            val requestBody = createJsonBody(jsonAdapter.toJson(items))

            val response = ApiRequester.request(EventApi::class.java) { service ->
                service.getEventDetail(requestBody)
            }

            // A failed response posts nothing to eventCompleteLiveData, so observers keep their
            // last value.
            if (response is ApiSuccess<*>) {
                val eventEntity = response.data as EventEntity<ColoringEntity>

                val itemList = eventEntity.items
                if (itemList.isNotEmpty()) {

                    // 本地的作品列表
                    val drawingRecords = EventDao.getDrawingRecordsByEvent(eventEntity.name, coloringUid)

                    // Each item counts once if it is the drawing just finished or already has a
                    // local record. The || means a finished drawing that also has a record is not
                    // counted twice.
                    itemList.forEach { item ->
                        // the current drawing counts as done
                        val containsId = item.uid == imagesUid
                        val containsTarget = drawingRecords.find { it.drawingUid == item.uid }

                        if (containsId || containsTarget != null) {
                            // The count adds onto the value that came in the response. Starting
                            // from 0, five items where three have records and one is imagesUid
                            // give 4, which is under 5, so false is posted.
                            eventEntity.count = eventEntity.count + 1
                        }
                    }

                    eventCompleteLiveData.postValue(eventEntity.count >= itemList.size)
                } else {
                    // An empty item list is reported as a data error, and no completion value is
                    // posted.
                    EventTracker.trackDataError("/drawingGroup/batchDetail", "event drawingList empty")
                }
            }
        }
    }

    suspend fun getRecommendData(coloringId: String, entity: ColoringEntity) {
        val imagesUid = KeyValueStore.getString("today_drawing_id")
        val colorRecords = ColorRecordDBHelper.getRecordsByUser(coloringId)
        // Every coloring the user already has a local record for is sent as excluded, so the
        // server can leave it out.
        val excludeIds = colorRecords.map { it.coloringId }
        val values: Map<String, Any> = mapOf("doneUid" to entity.uid, "excludeList" to excludeIds)

        val moshiType: ParameterizedType =
            JsonTypes.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val jsonAdapter = JsonProvider.moshi.adapter<Map<String, Any>>(moshiType)
        val requestBody = jsonAdapter.toJson(values)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val response = ApiRequester.request(FillColorApi::class.java) { service ->
            service.getRecommendData(requestBody)
        }

        val dataSet = dataOrNull(response)
        if (dataSet != null) {
            val entityList =
                dataSet.list
                    .mapNotNull { entity ->
                        if (!dataSet.config.squareEnabled && entity.isSquareImage()) {
                            Logger.tag("过滤方形图").d("coloring ${entity.uid}")
                            return@mapNotNull null
                        }
                        val result = entity.checkData()
                        if (result.first) {
                            entity
                        } else {
                            EventTracker.trackDataError("/recommend/afterColoring", result.second)
                            return@mapNotNull null
                        }
                    }
                    .apply {
                        // The square flag is posted once per successful response, even if every
                        // entity was filtered out. apply returns the list unchanged.
                        squareEnabledLiveData.postValue(dataSet.config.squareEnabled)
                    }
                    .filter {
                        // Today's drawing is never recommended, whatever the server returns.
                        it.uid != imagesUid
                    }

            // Both branches post a list, so observers always receive a value, even an empty one.
            if (entityList.isNotEmpty()) {
                recommendLiveData.postValue(entityList)
            } else {
                recommendLiveData.postValue(emptyList<ColoringEntity>())
            }
        } else {
            // A failed request also posts an empty list, so observers see the same result as for
            // no recommendations.
            recommendLiveData.postValue(emptyList<ColoringEntity>())
        }
    }

    suspend fun logAdjustAndFBEvent() {
        AdjustFbEventReporter.report()
    }
}

object RateDialogConfirmAction : Function0<Unit> {
    override fun invoke() {
        KeyValueStore.putBoolean("has_show_rating_dialog", true)
        EventTracker.trackButtonClick("rate")
    }
}

/**
 * This is the show condition. The dialog stays hidden until ReviewFlowSuccessCallback has set both
 * reviewInfo and manager.
 */
class RateDialogReadyCheck(private val rateDialog: RateDialog) : Function0<Boolean> {
    override fun invoke(): Boolean {
        Logger.tag("谷歌评价").d("rateDialog.reviewInfo != null ${rateDialog.reviewInfo != null}")
        Logger.tag("谷歌评价").d("rateDialog.manager != null ${rateDialog.manager != null}")
        return rateDialog.reviewInfo != null && rateDialog.manager != null
    }
}

class ReviewTaskAvailableCallback(private val activity: Activity) : Function1<Void?, Unit> {
    override fun invoke(unused: Void?) {
        Logger.tag("谷歌评价").d("availableTask addOnSuccessListener")
        val rateDialog = RateDialog()
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        val onReviewInfo: (ReviewInfo) -> Unit = ReviewFlowSuccessCallback(rateDialog, manager)
        request.addOnSuccessListener(onReviewInfo)
        request.addOnFailureListener { exception ->
            Logger.tag("谷歌评价").e(exception)
            // On failure this sets the same flag as confirming the dialog, and records the
            // exception.
            KeyValueStore.putBoolean("has_show_rating_dialog", true)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        // The dialog is queued right away, before the review flow finishes. RateDialogReadyCheck
        // is what holds it back until the data is ready.
        val dialog = PriorityDialog(PriorityDialogManager.DialogType.TYPE_RATE).also {
            it.setDismissible(true)
            it.setDialog(rateDialog)
            it.setOnCreateStart(RateDialogConfirmAction)
            it.setShowCondition(RateDialogReadyCheck(rateDialog))
        }

        PriorityDialogManager.addDialog(PriorityDialogManager.DialogGroup.GROUP_HOME, dialog)

    }

    class ReviewFlowSuccessCallback(private val rateDialog: RateDialog, private val manager: ReviewManager) :
        Function1<ReviewInfo, Unit> {
        override fun invoke(it: ReviewInfo) {
            Logger.tag("谷歌评价").d("request addOnSuccessListener")
            // The manager is set before reviewInfo. The ready check needs both to be non-null.
            rateDialog.manager = manager
            rateDialog.reviewInfo = it
        }
    }
}
