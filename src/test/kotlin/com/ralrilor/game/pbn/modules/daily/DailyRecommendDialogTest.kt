/*
 * Shows DailyRecommendDialog over a plain AppCompatActivity after seeding TodayRecommendDao with
 * an unshown recommendation for today. It then checks the shown flag the dialog saves and the
 * FillColorActivity launch its OK button makes. The picture handed on is read from the static
 * FillColorActivity.currentColoring, because the started activity is only recorded, never created.
 */
package com.ralrilor.game.pbn.modules.daily

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendDao
import com.ralrilor.game.pbn.modules.daily.dialog.DailyRecommendDialog
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Today's picture popup: it marks the stored recommendation shown, and its button opens the picture. */
@RunWith(RobolectricTestRunner::class)
class DailyRecommendDialogTest {

    @Test
    fun showingMarksTodaysPictureShownAndOkOpensItsColouringScreen() {
        // Reuses or creates the stored record and resets its date and flag, so a recommendation
        // left by another test cannot already be marked as shown.
        TodayRecommendDao.getOrCreateTodayRecommend().apply {
            date = System.currentTimeMillis()
            showedDialog = false
            drawingVo.target = ColoringEntity().apply { coloringId = "pic-rose" }
            TodayRecommendDao.saveTodayRecommend(this)
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DailyRecommendDialog()
        dialog.show(activity.supportFragmentManager, "")
        // The dialog fragment is committed asynchronously; idling the main looper lets it be
        // created and shown before its flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(TodayRecommendDao.getOrCreateTodayRecommend().showedDialog)

        dialog.dialog!!.findViewById<View>(R.id.tv_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FillColorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("pic-rose", FillColorActivity.currentColoring!!.coloringId)
    }
}
