package com.ralrilor.game.pbn

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralrilor.game.pbn.base.MyApplication
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.GameServer
import java.io.File

/**
 * The program's start: the application from the manifest boots, and (the start command,
 * `mvn -B test -Dtest=StartTest`) the launcher that the package manager names opens the screens it
 * leads to, against the stand-in server; the screen's texts are printed and target/start.png saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        /** Before the application is created, so MyApplication reads the stand-in's address. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            GameServer.startForApp()
        }
    }

    @Test
    fun applicationFromTheManifestBoots() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("got ${app.javaClass}", app is MyApplication)
        assertSame(app, MyApplication.getAppContext())
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity in the manifest", launch)
        var activity = open(launch!!)
        // Follow each activity the current one starts (the launcher hands over and finishes).
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
            activity = open(next)
        }
        val decor = activity.window.decorView
        println("start: ${activity.javaClass.name}")
        visibleTexts(decor).forEach { println("  $it") }

        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: screenshot ${png.absolutePath}")
        assertTrue(png.length() > 0)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
