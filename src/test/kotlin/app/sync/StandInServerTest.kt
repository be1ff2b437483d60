/*
 * Exercises the app's Retrofit services through ApiRequest against GameServer, which is started
 * once for the class. The tests cover the home config, saving and reading back a clock-in record,
 * the error for a missing drawing, and an upload made while signed in. Request bodies are JSON,
 * built by hand or with MoshiHolder's Moshi. Clock-in items travel as a Moshi-encoded list,
 * encrypted with AesCipher, inside RequestUploadRecord.data. Each result is checked as ApiSuccess
 * or ApiError, and dataOrNull() gives the payload.
 */
package app.sync

import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.UploadClockInRecord
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServer

/** The app's Retrofit client against the game-server stand-in (MyApplication points it there). */
@RunWith(RobolectricTestRunner::class)
class StandInServerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    /**
     * Every request body is sent as UTF-8 JSON.
     */
    private fun json(text: String) = text.toRequestBody("application/json; charset=utf-8".toMediaType())

    @Test
    fun homePageHoldsTheLabelsAndPicturesOfTheDataFiles() = runBlocking {
        // The !! fails the test if the call did not succeed.
        val home = ApiRequest.request(HomeService::class.java) { getHomeConfig(json("{}")) }.dataOrNull()!!
        val labels = home.category.dataSets
        // Order matters: the labels must arrive in exactly this sequence.
        assertEquals(listOf("Animals", "Flowers", "Places", "Gifts"), labels.map { it.title })
        assertEquals(listOf("pic-cat", "pic-owl", "pic-fish"), labels[0].list.map { it.coloringId })
        // Only the end of the URL is compared, so the check holds whatever host prefix comes
        // before it.
        assertTrue(labels[0].list[0].zipFile.endsWith("/files/package/pic-cat.zip"))
    }

    @Test
    fun savedSyncRecordIsReadBackAndAnUnknownPictureIsAnError() = runBlocking {
        val item = UploadClockInRecord().apply { clockInTime = 1_700_000_000_000L; streakDays = 4; clockInDate = "2023-11-14" }
        // Moshi needs an explicit parameterized type for List<UploadClockInRecord>, because the
        // element type is erased at runtime.
        val items = MoshiHolder.moshi.adapter<List<UploadClockInRecord>>(
            TypeFactory.newParameterizedType(List::class.java, UploadClockInRecord::class.java)).toJson(listOf(item))
        // The list JSON is encrypted before it goes into data. openId o-1 is the owner that the
        // read below asks for.
        val upload = RequestUploadRecord().apply { openId = "o-1"; data = AesCipher.encrypt(items, "REPLACE_WITH_KEY") }
        val saved = ApiRequest.request(SyncApi::class.java) {
            saveClockInRecord(json(MoshiHolder.moshi.adapter(RequestUploadRecord::class.java).toJson(upload)))
        }
        assertTrue(saved is ApiSuccess)
        val records = ApiRequest.request(SyncApi::class.java) {
            fetchClockInRecords(json("""{"openId":"o-1","pageToken":"","syncTimestamp":0,"size":30}"""))
        }.dataOrNull()!!
        // The fields map across: clockInTime to timestamp, clockInDate to recordDate, streakDays
        // to count.
        assertEquals(listOf(Triple(1_700_000_000_000L, "2023-11-14", 4)), records.map { Triple(it.timestamp, it.recordDate, it.count) })
        val missing = ApiRequest.request(ColoringService::class.java) { fetchDrawingDetail(json("""{"drawingUid":"none"}""")) }
        // An unknown drawingUid comes back as an ApiError with code 404, not as a thrown
        // exception.
        assertEquals(404, (missing as ApiError).code)
    }

    @Test
    fun uploadOfASignedInUserIsSignedWithItsTokenAndKeptUnderItsOpenId() = runBlocking {
        UserSession.updateUserInfo { openID = "o-7"; accessToken = "t-7" }
        try {
            val item = UploadClockInRecord().apply { clockInTime = 1_700_000_000_000L; streakDays = 2; clockInDate = "2023-11-14" }
            val items = MoshiHolder.moshi.adapter<List<UploadClockInRecord>>(
                TypeFactory.newParameterizedType(List::class.java, UploadClockInRecord::class.java)).toJson(listOf(item))
            // The upload sets no openId here; the record must still be stored under o-7, taken
            // from the signed-in session.
            val upload = RequestUploadRecord().apply { data = AesCipher.encrypt(items, "REPLACE_WITH_KEY") }
            val saved = ApiRequest.request(SyncApi::class.java) {
                saveClockInRecord(json(MoshiHolder.moshi.adapter(RequestUploadRecord::class.java).toJson(upload)))
            }
            assertTrue(saved is ApiSuccess)
            val records = ApiRequest.request(SyncApi::class.java) {
                fetchClockInRecords(json("""{"openId":"o-7","pageToken":"","syncTimestamp":0,"size":30}"""))
            }.dataOrNull()!!
            // Only the item uploaded under o-7 comes back, with streakDays 2.
            assertEquals(listOf(2), records.map { it.count })
        } finally {
            // The session is cleared in finally, so the signed-in user does not carry into later
            // tests even when an assertion fails.
            UserSession.clearUserInfo()
        }
    }
}
