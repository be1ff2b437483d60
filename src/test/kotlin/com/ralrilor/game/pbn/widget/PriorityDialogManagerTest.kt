/*
 * Checks PriorityDialogManager's home group. Dialogs added with addDialog wait until showDialogs
 * is called, then show one at a time with the higher priority first, and the next one shows once
 * the shown one is dismissed. Each entry is a PriorityDialog wrapping an EmptyDialog, with an
 * onCreateStart callback that records its type in shown, so shown lists types in display order.
 * Fragment transactions are posted, so the main looper is drained before each check.
 */
package com.ralrilor.game.pbn.widget

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ralrilor.game.pbn.modules.home.dialog.EmptyDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager.DialogGroup
import com.ralrilor.game.pbn.widget.PriorityDialogManager.DialogType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's dialog queue: one dialog at a time, the higher priority first, the next when it closes. */
@RunWith(RobolectricTestRunner::class)
class PriorityDialogManagerTest {
    @Test
    fun homeDialogsShowOneAtATimeByPriority() {
        // A bare AppCompatActivity is the host, giving a fragment manager in the resumed state.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val shown = mutableListOf<DialogType>()
        // Queues the wrapper and returns the EmptyDialog, so the test can check isAdded and
        // dismiss it.
        fun queue(type: DialogType) = EmptyDialog().also { dialog ->
            PriorityDialogManager.addDialog(DialogGroup.GROUP_HOME, PriorityDialog(type).apply {
                this.dialog = dialog
                fragmentManager = fm
                // Called when the manager starts this dialog.
                onCreateStart = { shown.add(type) }
            })
        }
        val rate = queue(DialogType.TYPE_RATE)
        // UPDATE is queued after RATE yet shows first, so the order comes from the type's priority
        // and not from the order of queueing.
        val update = queue(DialogType.TYPE_UPDATE)

        PriorityDialogManager.showDialogs(fm, DialogGroup.GROUP_HOME)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DialogType.TYPE_UPDATE), shown)
        assertTrue(update.isAdded)
        // One at a time: RATE waits while UPDATE is shown.
        assertFalse(rate.isAdded)

        // Dismissing UPDATE makes the manager show the next queued dialog, RATE.
        update.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DialogType.TYPE_UPDATE, DialogType.TYPE_RATE), shown)
        assertTrue(rate.isAdded)
    }

    @Test
    fun aDialogQueuedWhenItsScreenClosesShowsOnTheNextScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val shown = mutableListOf<DialogType>()
        fun queue(type: DialogType) = EmptyDialog().also { dialog ->
            PriorityDialogManager.addDialog(DialogGroup.GROUP_HOME, PriorityDialog(type).apply {
                this.dialog = dialog
                // No fragmentManager is set here; showDialogs supplies one.
                onCreateStart = { shown.add(type) }
            })
        }
        queue(DialogType.TYPE_UPDATE)
        // RATE is queued behind UPDATE and is still waiting when the first screen closes.
        val rate = queue(DialogType.TYPE_RATE)
        PriorityDialogManager.showDialogs(controller.get().supportFragmentManager, DialogGroup.GROUP_HOME)
        shadowOf(Looper.getMainLooper()).idle()

        // Takes the first screen through to destroy while RATE is still queued.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        val next = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Showing the home group on a fresh activity's manager picks up the waiting RATE.
        PriorityDialogManager.showDialogs(next.supportFragmentManager, DialogGroup.GROUP_HOME)
        shadowOf(Looper.getMainLooper()).idle()
        // UPDATE was recorded on the first screen and RATE on the second, each once.
        assertEquals(listOf(DialogType.TYPE_UPDATE, DialogType.TYPE_RATE), shown)
        assertTrue(rate.isAdded)
        // Dismissed so no dialog stays open on the new screen once the test ends.
        rate.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
