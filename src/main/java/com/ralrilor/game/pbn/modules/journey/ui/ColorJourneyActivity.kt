/*
 * Hosts the color journey navigation graph in a single activity and ties an audio player view
 * model to the window. Playback resumes whenever the window gains focus and pauses when it loses
 * focus, and a release is scheduled once the activity is destroyed.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.sync.AudioPlayerViewModel
import app.sync.BaseBindingActivity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.navigation.MainHostFragment
import com.ralrilor.game.pbn.databinding.ActivityColorJourneyBinding

class ColorJourneyActivity :
    BaseBindingActivity<ActivityColorJourneyBinding>(ActivityColorJourneyBinding::inflate) {

    private val viewModel by viewModels<AudioPlayerViewModel>()

    companion object {
        // Declared as an extension on Context, so any context can start this activity with
        // launch().
        fun Context.launch() {
            val launchIntent = Intent(this, ColorJourneyActivity::class.java)
            startActivity(launchIntent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.scheduleRelease()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            viewModel.resume(true)
        } else {
            viewModel.pause()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as MainHostFragment
        val navController = navHostFragment.navController
        // The graph is inflated in code so that its start destination can be set before it is
        // assigned; assigning graph is what makes the controller show that first destination.
        val navHost = navController.navInflater.inflate(R.navigation.color_journey)
        navHost.setStartDestination(R.id.journey_first_fragment)
        navController.graph = navHost
    }
}
