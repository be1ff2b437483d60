package com.ralrilor.game.pbn.modules.team.ui

import android.view.View
import androidx.fragment.app.viewModels
import app.sync.BaseBindingFragment2
import app.sync.EventTracker
import app.sync.LoadingDialogFragment
import app.sync.PageStateListener
import app.sync.TeamListAdapter
import app.sync.TeamViewModel
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.FragmentTeamListBinding

/**
 * Implements the adapter's click callback itself: invoke receives the clicked team's uid and
 * position.
 */
class TeamListFragment : BaseBindingFragment2<FragmentTeamListBinding>(FragmentTeamListBinding::inflate),
    (String, Int) -> Unit, PageStateListener {

    private val viewModel by viewModels<TeamViewModel>()

    private lateinit var adapter: TeamListAdapter
    private var loadingDialog: LoadingDialogFragment? = null

    override fun onStateChanged(state: Int) {
        when (state) {
            // State 2 from the state view hides it and requests the list again with an empty
            // keyword, the same call as the first load.
            2 -> {
                binding.stateView.visibility = View.GONE
                viewModel.searchTeams("")
            }
        }
    }

    override fun initView() {
        // An empty keyword asks for the unfiltered list.
        viewModel.searchTeams("")
        adapter = TeamListAdapter(this)
        binding.recyclerView.adapter = adapter
        loadingDialog = LoadingDialogFragment.create()
        binding.stateView.stateListener = this
        viewModel.teamList.observe(this) {
            adapter.setList(it)
        }

        viewModel.loadingState.observe(this) {
            when (it) {
                LoadState.StartLoading -> {
                    loadingDialog?.show(parentFragmentManager, "")
                }
                LoadState.LoadingSuc -> {
                    loadingDialog?.dismiss()
                    binding.stateView.visibility = View.GONE
                }
                LoadState.LoadingFail -> {
                    loadingDialog?.dismiss()
                    binding.stateView.showError()
                }

            }
        }

        EventTracker.instance.trackPageEvent("teamjoin")
    }

    override fun invoke(uid: String, position: Int) {
        // Detail opens only while attached to an activity; the click is tracked either way.
        activity?.let {
            TeamDetailActivity.start(it, uid, false)
        }
        EventTracker.instance.trackClickView("teamjoin", "team_view",
            mapOf("team_id" to uid))
    }
}
