package app.sync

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

    private fun json(text: String) = text.toRequestBody("application/json; charset=utf-8".toMediaType())

    @Test
    fun homePageHoldsTheLabelsAndPicturesOfTheDataFiles() = runBlocking {
        val home = ApiRequest.request(HomeService::class.java) { getHomeConfig(json("{}")) }.dataOrNull()!!
        val labels = home.category.dataSets
        assertEquals(listOf("Animals", "Flowers", "Places"), labels.map { it.title })
        assertEquals(listOf("pic-cat", "pic-owl", "pic-fish"), labels[0].list.map { it.coloringId })
        assertTrue(labels[0].list[0].zipFile.endsWith("/files/package/pbn-flag.zip"))
    }
}
