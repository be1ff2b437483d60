/*
 * Opens the stage list for one journey scene: the scene arrives as an intent extra, and the
 * navigation host is given the journey stage list graph with the stage-list screen as its start
 * destination.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.navigation.MainHostFragment
import com.ralrilor.game.pbn.databinding.ActivityFillcolorBinding
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import app.sync.BaseBindingActivity
import app.sync.EventTracker

class JourneyStageListActivity :
    BaseBindingActivity<ActivityFillcolorBinding>(ActivityFillcolorBinding::inflate) {
    companion object {
        fun start(context: Context, sceneInfo: SceneInfo) {
            context.startActivity(Intent(context, JourneyStageListActivity::class.java).apply {
                putExtra("sceneInfo", sceneInfo)
            })
        }
    }

    private lateinit var sceneInfo: SceneInfo

    // Null until the scene has been read from the intent
    fun getSceneInfoOrNull(): SceneInfo? {
        return if (::sceneInfo.isInitialized) sceneInfo else null
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without the "sceneInfo" extra the screen closes before the graph is set, leaving
        // sceneInfo uninitialized.
        sceneInfo = intent.getParcelableExtra("sceneInfo") ?: let {
            finish()
            return
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as MainHostFragment
        val informNav = navHostFragment.navController.navInflater.inflate(R.navigation.journey_stage_list)
        // The start destination is set on the inflated graph before setGraph, so that screen is
        // the first one shown.
        informNav.setStartDestination(R.id.journey_stage_list)
        navHostFragment.navController.setGraph(informNav)

        EventTracker.trackPageView("journeypaitingbook_details")
    }
}
