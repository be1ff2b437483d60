package app.sync

import android.os.Looper
import com.ralrilor.game.pbn.db.UnlockRecordRepository
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Unlocking a gem picture the way UnlockViewModel pays for it: the price leaves the balance and the picture opens freely after. */
@RunWith(RobolectricTestRunner::class)
class UnLockHelperTest {
    @Test
    fun aPicturePaidWithGemsCostsItsPriceAndStaysUnlocked() {
        val uid = UserSession.uid
        val picture = ColoringEntity().apply { coloringId = "pbn-flag"; price = 30; unlockModeList = arrayOf("coin") }
        val ad = ColoringEntity().apply { coloringId = "pbn-stripes"; unlockModeList = arrayOf("incentive") }
        UserSession.editUserInfo { it.coin = 100 }
        assertTrue(UnLockHelper.canUnlock(picture, uid))

        GemRewardManager.deductColoringRecordGems(uid, picture.price, picture.coloringId)
        UnLockHelper.updateUnlockRecord(picture.coloringId, 3, uid)

        assertEquals(70, UserSession.getCredit())
        assertFalse(UnLockHelper.canUnlock(picture, uid))
        // the gem record unlocks that picture only
        assertTrue(UnLockHelper.canUnlock(ad, uid))
        // and the first unlock reaches the first unlock achievement (reported on the main thread)
        val key = "${AchievementType.Unlock.value}|0"
        val deadline = System.currentTimeMillis() + 5_000
        while (AchievementManager.store.value?.containsKey(key) != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(0, AchievementManager.store.value?.get(key))
    }

    /** Unlocking a picture again updates its stored record, which goes out again on the next sync. */
    @Test
    fun unlockingAPictureAgainIsUploadedAgain() {
        val uid = UserSession.uid
        val box = BoxStoreHolder.boxStore!!.boxFor(UnLockRecord::class.java)
        box.removeAll()
        box.put(UnLockRecord().apply { userId = uid; coloringId = "pbn-moon"; unlockType = 2; unlockTime = 5L; isSync = true; syncTimestamp = 9L })
        UnLockHelper.updateUnlockRecord("pbn-moon", 2, uid)
        assertEquals(1L, box.count())
        assertEquals(listOf("pbn-moon"), UnlockRecordRepository.getUnsyncedRecords(uid, 10).map { it.coloringId })
    }

    /** The gallery badge: a locked gem picture shows its price; once unlocked it shows the download icon instead. */
    @Test
    fun theGalleryShowsAGemPicturesPriceUntilItIsUnlocked() {
        val picture = ColoringEntity().apply { coloringId = "pbn-badge"; price = 40; unlockModeList = arrayOf("coin") }
        val icon = ImageView(RuntimeEnvironment.getApplication())
        val price = TextView(RuntimeEnvironment.getApplication())
        ColoringItemBinder.bindUnlockMode(picture, icon, price)
        assertEquals(View.VISIBLE to "40", price.visibility to price.text.toString())
        UnLockHelper.updateUnlockRecord(picture.coloringId, 3, UserSession.uid)
        ColoringItemBinder.bindUnlockMode(picture, icon, price)
        assertEquals(View.GONE to View.VISIBLE, price.visibility to icon.visibility)
    }
}
