/*
 * Checks that ViewArrayUtils.setOnClickListeners gives several views one handler and drops a
 * repeated quick click on one view, while a click on another view still goes through.
 */
package app.sync

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewArrayUtilsTest {

    @Test
    fun aSecondQuickClickOnTheSameViewIsDropped() {
        val context = RuntimeEnvironment.getApplication()
        val first = View(context)
        val second = View(context)
        val clicked = mutableListOf<View>()
        ViewArrayUtils.setOnClickListeners(first, second) { clicked.add(it) }
        first.performClick()
        first.performClick()
        // Two clicks on first, then one on second, give [first, second]: only the repeat on first
        // is lost.
        second.performClick()
        assertEquals(listOf(first, second), clicked)
    }
}
