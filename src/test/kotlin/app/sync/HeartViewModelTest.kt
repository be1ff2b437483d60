package app.sync

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.base.LoadState
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The team's heart requests: HeartViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HeartViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun heartListLoadsTheHelpListOfASignedInUser() {
        Utils.getApp() // utilcode finds the application on the main thread first, as at the program's start
        UserSession.editUserInfo { it.openID = "o-1" }
        val viewModel = HeartViewModel()
        viewModel.heartList()
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.heartListData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(LoadState.LoadingSuc, viewModel.loadState.value)
        assertEquals(0, viewModel.heartListData.value!!.second.size)
    }
}
