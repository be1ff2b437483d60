/*
 * Hosts a challenge coloring session: the companion's start checks connectivity and passes the
 * challenge response and first-join flag as extras, and initView reads them back, closing the
 * screen when no coloring id is present. initView then observes the fill-color view model's
 * download info and starts resource preparation on the IO dispatcher, so each reported download
 * state rebuilds the navigation graph with a matching start screen. The audio view model follows
 * window focus, and both view models are released after finish. When the coloring activity view
 * model's boolean live data emits, the screen relaunches itself with the first-join flag cleared.
 */
package com.ralrilor.game.pbn.modules.activity.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.navigation.MainHostFragment
import com.ralrilor.game.pbn.databinding.ActivityChallengeFillcolorBinding
import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailResponse
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import app.sync.AudioPlayerViewModel
import app.sync.BaseBindingActivity
import app.sync.ColoringActivityViewModel
import app.sync.EventTracker
import app.sync.FillColorViewModel
import app.sync.ResourceStringProvider
import app.sync.UserSession
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ChallengeFillColorActivity :
    BaseBindingActivity<ActivityChallengeFillcolorBinding>(ActivityBindingInflater) {

    /**
     * Null until initView reads the extra; the loading-fail fragment takes its coloring id from
     * here.
     */
    var challengeResponse: ActivityDetailResponse? = null
    /**
     * Set only from the isFirstJoin extra, which defaults to false when absent.
     */
    var firstJoin = false
        private set


    companion object Launcher {
        fun Context.start(challengeResponse: ActivityDetailResponse, isFirstJoin: Boolean) {
            // When NetworkUtils.isConnected() is false, a toast shows net_error_hint with its line breaks removed, and
            // nothing is launched.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(
                    ResourceStringProvider.getString(R.string.net_error_hint).replace("\n", "")
                )
                return
            }
            // These extra keys must match the ones initView reads back.
            startActivity(Intent(this, ChallengeFillColorActivity::class.java).apply {
                putExtra("challengeBean", challengeResponse)
                putExtra("isFirstJoin", isFirstJoin)
            })
        }
    }


    private val fillColorViewModel: FillColorViewModel by viewModels()
    private val downloadViewModel by viewModels<AudioPlayerViewModel>()
    private val activityViewModel by viewModels<ColoringActivityViewModel>()

    /**
     * The view models are released on every finish, including the calls from initView and the
     * booleanLiveData observer.
     */
    override fun finish() {
        super.finish()
        fillColorViewModel.clearResources(true)
        downloadViewModel.scheduleRelease()
    }

    /**
     * Audio playback follows window focus: it resumes when the window gains focus and pauses when
     * a dialog or another window takes it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            downloadViewModel.resume()
        } else {
            downloadViewModel.pause()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.instance.logEvent("cuppaint")
        challengeResponse =
            intent.getParcelableExtra<ActivityDetailResponse>("challengeBean")
        firstJoin = intent.getBooleanExtra("isFirstJoin", false)
        // A null response, null entity, null id and an empty id all end here, so the code below
        // runs only with a non-empty coloring id.
        if (challengeResponse?.coloringEntity?.coloringId.isNullOrEmpty()) {
            finish()
            return
        }

        // Registered before preparation starts, so each state the download reports reaches
        // navigateToStartDestination.
        fillColorViewModel.downloadInfoLiveData.observe(this){
            navigateToStartDestination(it.state)
        }

        // Preparation runs on the IO dispatcher within the lifecycle scope, so the coroutine is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            if (challengeResponse?.coloringEntity == null) {
                fillColorViewModel
                    .prepareResByIdAsync(
                        challengeResponse?.coloringEntity?.coloringId!!,
                        UserSession.uid
                        )
            } else {
                fillColorViewModel
                    .prepareResAsync(
                        challengeResponse?.coloringEntity!!
                    )
            }
        }

        // Each emission relaunches the challenge with isFirstJoin false and closes this instance;
        // when offline, start only shows the toast, yet finish still runs.
        activityViewModel.booleanLiveData.observe(this) {
            challengeResponse?.let {
                this@ChallengeFillColorActivity.start(it, false)
                finish()
            }
        }

    }

    private fun navigateToStartDestination(state: Int) {
        // Inflates a fresh graph on every state change, and setGraph replaces the current graph,
        // so the back stack restarts at the chosen screen; for example STATE_FAIL opens
        // challengeLoadingFailFragment.
        val mainHostFragment = (supportFragmentManager
            .findFragmentById(R.id.mainHostFragment) as MainHostFragment)
        val graph = mainHostFragment.navController
            .navInflater.inflate(R.navigation.challenge_fill_color)
        // The download state decides which screen the graph opens on; other states leave it unchanged
        val startDestinationId = when (state) {
            DownloadInfo.STATE_START -> R.id.challengeLoadingFragment
            DownloadInfo.STATE_SUCCESS -> R.id.challengeFillColorFragment
            DownloadInfo.STATE_FAIL -> R.id.challengeLoadingFailFragment
            else -> return
        }
        graph.setStartDestination(startDestinationId)
        mainHostFragment.navController.setGraph(graph)
    }


    /**
     * Passed to the base class constructor so it can inflate the activity's view binding.
     */
    private object ActivityBindingInflater : (LayoutInflater) -> ActivityChallengeFillcolorBinding {
        override fun invoke(p1: LayoutInflater): ActivityChallengeFillcolorBinding =
            ActivityChallengeFillcolorBinding.inflate(p1)
    }
}
