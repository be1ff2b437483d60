package app.sync

import android.os.Looper
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The like button of a gallery cell: CollectionViewModel toggles the picture in the user's collection. */
@RunWith(RobolectricTestRunner::class)
class CollectionViewModelTest {

    class Likes {
        val types = java.util.Collections.synchronizedList(mutableListOf<Int>())
        @Subscribe
        fun on(event: CollectionEvent) { types.add(event.eventType) }
    }

    @Test
    fun likingAPictureCollectsItAndLikingAgainTakesItBack() {
        val likes = Likes()
        EventBus.getDefault().register(likes)
        try {
            val viewModel = CollectionViewModel()
            val picture = ColoringEntity().apply { coloringId = "pic-like" }
            fun like(times: Int) {
                viewModel.changeCollection("u-like", 4, picture, "tag", "gallery")
                val deadline = System.currentTimeMillis() + 5_000
                while ((likes.types.size < times || viewModel.changing.get()) && System.currentTimeMillis() < deadline) {
                    Thread.sleep(10)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
            like(1)
            assertEquals(true, CollectionRecordManager.collectedStates["pic-like"])
            assertEquals(Pair(4, "tag"), viewModel.resultLiveData.value)
            like(2)
            assertEquals(null, CollectionRecordManager.collectedStates["pic-like"])
            // 2: collected, 3: taken back
            assertEquals(listOf(2, 3), likes.types.toList())
        } finally {
            EventBus.getDefault().unregister(likes)
        }
    }
}
