/*
 * Feeds intents to NotificationRouter.handleNotification and reads back, through the shadow
 * application, which activities were started and with which extras. A page extra or a deep link's
 * page query picks the target, and params becomes that target's extra. An unknown page, or a card
 * missing what its page needs, falls back to MainActivity. The last test resolves an outside link
 * through the package manager and lets SplashActivity route it.
 */
package app.sync

import android.content.Intent
import android.net.Uri
import com.ralrilor.game.pbn.modules.discovery.ui.ArtistActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.main.ui.MainActivity
import com.ralrilor.game.pbn.modules.splash.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationRouterTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * nextStartedActivity returns and removes the latest start, so the sequence is newest first,
     * and reversing it gives start order. Each call also empties the queue, so a later call sees
     * only the starts made after it.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()

    @Test
    fun aCardIntentOpensItsPictureAboveTheMainScreen() {
        NotificationRouter.handleNotification(app, Intent().putExtra("page", "LocalColoringID").putExtra("params", "pbn-flag"))
        // The picture opens on top of the main screen, so two starts are expected, with
        // MainActivity first.
        val (main, fill) = started()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(FillColorActivity::class.java.name to "pbn-flag", fill.component!!.className to fill.getStringExtra("coloringId"))
    }

    @Test
    fun aDeepLinkOpensTheArtistAndAnUnknownPageTheMainScreen() {
        NotificationRouter.handleNotification(app, Intent().setData(Uri.parse("colortime://game.studio.example/?page=artist&params=a1")))
        // Only the last start is checked: the artist page, with params passed on as groupId. This
        // call to started() also drains the queue before the unknown-page check.
        val artist = started().last()
        assertEquals(ArtistActivity::class.java.name to "a1", artist.component!!.className to artist.getStringExtra("groupId"))
        NotificationRouter.handleNotification(app, Intent().putExtra("page", "Nowhere"))
        assertEquals(listOf(MainActivity::class.java.name), started().map { it.component!!.className })
    }

    @Test
    fun aColoringActivityCardWithoutItsActivityIdOpensTheMainScreen() {
        // The extras give only activityName and no id, so the only start expected is MainActivity.
        NotificationRouter.handleNotification(app, Intent().putExtra("page", "LocalColoringActivity").putExtra("activityName", "Spring"))
        assertEquals(listOf(MainActivity::class.java.name), started().map { it.component!!.className })
    }

    @Test
    fun aColortimeLinkFromOutsideReachesTheLauncherWhichOpensItsPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("colortime://game.studio.example/?page=find"))
        val target = app.packageManager.resolveActivity(link, 0)?.activityInfo?.name
        assertEquals(SplashActivity::class.java.name, target)
        Robolectric.buildActivity(SplashActivity::class.java, link.setClassName(app, target!!)).setup()
        // Setting up SplashActivity with the link makes it route page=find, which arrives as the
        // LocalMainTab extra daily.
        assertEquals(listOf("daily"), started().map { it.getStringExtra("LocalMainTab") })
    }
}
