/*
 * Opens NotifySettingActivity, turns the first row's switch off, and checks the change both in the
 * NotifySettingEntity box and on a newly built screen.
 */
package com.ralrilor.game.pbn.modules.setting

import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.sync.BoxStoreHolder
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.setting.entity.NotifySettingEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification settings: the three kinds are listed, and a switch turned off there is stored and shown off again. */
@RunWith(RobolectricTestRunner::class)
class NotifySettingActivityTest {
    private fun openList(): RecyclerView {
        val list = Robolectric.buildActivity(NotifySettingActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recycler_view_11)
        // Polls up to 100 × 20 ms = 2 s for items. Because repeat is inline, return leaves
        // openList itself, and the list is laid out first so view holders exist. If no item
        // appears, the list is returned unfilled.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return list.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            Thread.sleep(20)
        }
        return list
    }

    @Test
    fun switchTurnedOffIsKept() {
        val list = openList()
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.switch_notify).performClick()
        // Polls up to 2 s for any stored entry with isOpen false before all entries are read.
        repeat(100) {
            if (BoxStoreHolder.box<NotifySettingEntity>()!!.all.any { !it.isOpen }) return@repeat
            Thread.sleep(20)
        }
        val stored = BoxStoreHolder.box<NotifySettingEntity>()!!.all
        // Only the first of the three entries, in the box's own order, is off.
        assertEquals(listOf(false, true, true), stored.map { it.isOpen })
        // openList builds a new activity, so its unchecked switch comes from the stored entry.
        assertFalse(openList().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchCompat>(R.id.switch_notify).isChecked)
    }
}
