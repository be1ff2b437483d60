/*
 * Checks the subscription screen under Robolectric. open() starts SubsActivity from a plain host's
 * intent. The tests then click the order bar, read the first comment row inside the pager, and
 * compare the window bounds of the order bar and its label. Ordering must end in the purchase_fail
 * toast with the unsubscribed views still shown.
 */
package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemSubsCommentBinding
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity.Companion.start
import com.ralrilor.game.pbn.modules.user.VipManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The subscription screen against the billing stand-in: ordering a plan is refused and the screen stays on the plans. */
@RunWith(RobolectricTestRunner::class)
class SubsActivityTest {
    private fun open(): SubsActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        host.start()
        // The host only supplies the intent; the screen is then built and brought through setup on
        // its own.
        return Robolectric.buildActivity(SubsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun orderingAPlanIsRefusedAndTheScreenStaysLocked() {
        val activity = open()

        activity.binding.viewBottomSubs.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.purchase_fail), toast)
        assertFalse(VipManager.isVip)
        // groupUnSubs staying visible is how the test sees that the screen still shows the plans.
        assertEquals(View.VISIBLE, activity.binding.groupUnSubs.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theFirstCommentShowsItsAvatar() {
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()
        // The pager's first child is the RecyclerView that holds its pages; position 0 is the
        // first comment.
        val item = (activity.binding.pagerView.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertNotNull(ItemSubsCommentBinding.bind(item).avatarImage.drawable)
    }

    @Test
    fun theOrderBarShowsItsWordOnIt() {
        val activity = open()
        shadowOf(Looper.getMainLooper()).idle()
        // box turns a view's window position and size into a Rect; for example, a view at (40,
        // 1800) measuring 200 by 60 gives Rect(40, 1800, 240, 1860).
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val word = activity.binding.tvBottomSubs
        assertEquals(activity.getString(R.string.subscribe_now), word.text.toString())
        // The label's box must lie wholly inside the bar's box; if it does not, the message prints
        // both boxes.
        assertTrue("word ${box(word)}, bar ${box(activity.binding.viewBottomSubs)}", box(activity.binding.viewBottomSubs).contains(box(word)))
    }
}
