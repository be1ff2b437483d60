package com.ralrilor.game.pbn

import com.ralrilor.game.pbn.base.MyApplication
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The program's start: the application from the manifest boots. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun applicationFromTheManifestBoots() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("got ${app.javaClass}", app is MyApplication)
        assertSame(app, MyApplication.getAppContext())
    }
}
