package com.ralrilor.game.pbn.modules.home

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.sync.ChangeTabEvent
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.ui.BannerPopupActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home page's full-screen banner popup, opened as HomeFragment opens it. */
@RunWith(RobolectricTestRunner::class)
class BannerPopupActivityTest {

    private var tab: Int? = null

    @Subscribe
    fun onChangeTab(event: ChangeTabEvent) {
        tab = event.index
    }

    @Test
    fun closingThePopupFinishesItAndAsksForTheGalleryTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BannerPopupActivity::class.java)
            .putExtra("imgRes", "file:///android_asset/none.png")
        val activity = Robolectric.buildActivity(BannerPopupActivity::class.java, intent).setup().get()
        EventBus.getDefault().register(this)
        try {
            activity.findViewById<View>(R.id.close_iv).performClick()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertTrue(activity.isFinishing)
        assertEquals(0, tab)
    }
}
