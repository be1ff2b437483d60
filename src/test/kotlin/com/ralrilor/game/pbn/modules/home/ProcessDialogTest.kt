/*
 * Shows ProcessDialog over a bare AppCompatActivity with a ColoringEntity set, clicks its continue
 * view, and expects FillColorActivity to start with that entity in
 * FillColorActivity.currentColoring. The looper is idled after show so the dialog's views exist
 * before the click. It is idled again after the click so the start is recorded.
 */
package com.ralrilor.game.pbn.modules.home

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dialog.ProcessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "continue colouring" dialog of a picture in progress. */
@RunWith(RobolectricTestRunner::class)
class ProcessDialogTest {

    @Test
    fun continueOpensTheColouringScreenOnThePicture() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picture = ColoringEntity().apply { coloringId = "pic-cat" }
        val dialog = ProcessDialog().apply { coloringEntity = picture }
        dialog.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.tvContinue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FillColorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // assertSame checks identity, so a copy of the entity with the same coloringId would fail.
        assertSame(picture, FillColorActivity.currentColoring)
    }
}
