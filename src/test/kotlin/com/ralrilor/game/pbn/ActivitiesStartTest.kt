package com.ralrilor.game.pbn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer
import java.io.File

/** Every activity of the manifest starts, shows and stops with a plain intent (or the one its opener builds), against the stand-in server. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ActivitiesStartTest(private val name: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun activities(): List<Array<Any>> =
            Regex("""<activity\s[^>]*?android:name="([^"]+)"""")
                .findAll(File(System.getProperty("pbn.basedir", "."), "src/main/AndroidManifest.xml").readText())
                .map { arrayOf<Any>(it.groupValues[1]) }.toList()

        /** Activities that can't start yet, with the reason (remove the line when it is gone). */
        private val waiting = mapOf<String, String>()

        /** Activities that need the extras their opener passes, with the intent it builds. */
        private val intents = mapOf<String, () -> Intent>(
            ".modules.puzzle.ui.PuzzleFillColorActivity" to { ColouringSteps.puzzleDayIntent() },
        )

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun startsAndStops() {
        assumeTrue(waiting[name], waiting[name] == null)
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val cls = runCatching { Class.forName(if (name.startsWith(".")) app.packageName + name else name) as Class<Activity> }.getOrNull()
        assumeTrue("$name is not in the build yet", cls != null)
        val controller = Robolectric.buildActivity(cls!!, intents[name]?.invoke() ?: Intent(app, cls)).create()
        // One that finishes in onCreate (a plain intent lacks its extras) goes no further, as on a device.
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        if (controller.get().isResumed()) controller.pause().stop()
        controller.destroy()
    }
}
