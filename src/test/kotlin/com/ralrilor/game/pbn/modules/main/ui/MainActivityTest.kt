package com.ralrilor.game.pbn.modules.main.ui

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.ralrilor.game.pbn.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): ActivityMainBinding {
        GameServer.startForApp()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun eachTabTitleOpensItsPage() {
        val binding = open()
        listOf(binding.tvDaily to 1, binding.tvEvents to 2, binding.tvMyWork to 3, binding.tvGallery to 0).forEach { (tab, page) ->
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, binding.viewPager.currentItem)
            assertTrue(tab.isSelected)
        }
    }

    @Test
    fun theLocalMainTabExtraSelectsItsTab() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("LocalMainTab", "events")
        assertEquals(2, open(intent).viewPager.currentItem)
    }
}
