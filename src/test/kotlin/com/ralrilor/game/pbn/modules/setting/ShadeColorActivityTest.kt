/*
 * Picks a row in ShadeColorActivity's list, then checks the stored position in KeyValueStore and
 * the adapter selection of a newly opened screen.
 */
package com.ralrilor.game.pbn.modules.setting

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.setting.adapter.ShadeColorAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shade setting: a texture picked in the list is stored and is the one selected when the screen opens again. */
@RunWith(RobolectricTestRunner::class)
class ShadeColorActivityTest {
    private fun openList(): RecyclerView {
        // Each call builds a new activity, so the second call reads the selection back from
        // storage.
        val list = Robolectric.buildActivity(ShadeColorActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler_view_2)
        // measure(0, 0) is an unspecified spec, and the 1000 × 2000 layout that follows creates
        // the view holders that position lookups need.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun pickedShadeIsKept() {
        // Starts from position 0, so the click on row 2 is a real change.
        KeyValueStore.putInt("shader_res_position", 0)
        openList().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, KeyValueStore.getInt("shader_res_position"))
        assertEquals(2, (openList().adapter as ShadeColorAdapter).selectionPosition)
    }
}
