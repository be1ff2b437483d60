/*
 * Drives FeedbackActivity through Robolectric against the GameServer started once for the class in
 * startStandIn. Each test builds a fresh activity with setup(), acts on its views by id, and then
 * reads what the shadows recorded: the next started intent, an added fragment, or the last
 * permission request. Sending finishes asynchronously, so filledFormIsSent runs the main looper
 * until an intent appears.
 */
package com.ralrilor.game.pbn.modules.setting

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The feedback form: a filled-in form is sent to the server stand-in and the thank-you screen follows; the contact type label opens its choice; the picture tile asks for a permission the app declares. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun filledFormIsSent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_feedback_content).setText("Colours fade")
        activity.findViewById<EditText>(R.id.et_contact_content).setText("me@example.com")
        // The view with id subtitle_text is the one whose click sends the form, after both text
        // fields are filled.
        activity.findViewById<android.view.View>(R.id.subtitle_text).performClick()
        var next = shadowOf(activity).nextStartedActivity
        // Waits at most 250 × 20 ms = 5 s. return@repeat ends only one pass, so once an intent is
        // found the remaining passes do nothing.
        repeat(250) {
            if (next != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivity
        }
        // next!! throws if nothing was started within the wait, and that fails the test.
        assertEquals(FeedbackSucActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun theContactTypeLabelOpensTheContactChoice() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.counter_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The choice is looked up by its fragment tag ContactDialog after the looper has run the
        // transaction.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("ContactDialog"))
    }

    @Test
    fun thePictureTileAsksForAPermissionTheAppDeclares() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val tiles = activity.findViewById<RecyclerView>(R.id.tag_layout)
        // A RecyclerView has no children until it is measured and laid out; exact 1080 × 400 specs
        // give position 0 a view holder to click.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 400)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        val declared = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        // filter keeps order, so the two lists are equal only when every asked permission is in
        // the package's requested permissions.
        assertEquals(asked, asked.filter { it in declared })
    }
}
