/*
 * Shows the full team list, requesting it with an empty query as soon as the view is set up and
 * again when the page-state view reports a click with state 2. The fragment is also the adapter's
 * row callback, so a tapped row arrives in invoke, which opens the team detail screen and logs a
 * click event. Loading-state updates from the view model show and dismiss a loading dialog:
 * success hides the page-state view and failure shows its fail display.
 */
package com.ralrilor.game.pbn.modules.team.ui

import android.view.View
import androidx.fragment.app.viewModels
import app.sync.BaseBindingFragment2
import app.sync.EventTracker
import app.sync.LoadingDialog
import app.sync.PageStateListener
import app.sync.TeamListAdapter
import app.sync.TeamViewModel
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.FragmentTeamListBinding

class TeamListFragment : BaseBindingFragment2<FragmentTeamListBinding>(FragmentTeamListBinding::inflate),
    (String, Int) -> Unit, PageStateListener {

    private val viewModel by viewModels<TeamViewModel>()

    private lateinit var adapter: TeamListAdapter
    private var loadingDialog: LoadingDialog? = null

    /**
     * Only state 2 starts a retry; any other state is ignored.
     */
    override fun onStateClick(state: Int) {
        when (state) {
            2 -> {
                // The page-state view is hidden before the reload so that it stays hidden unless
                // the new load fails again.
                binding.pageStateView.visibility = View.GONE
                viewModel.getTeamList("")
            }
        }
    }

    override fun initView() {
        // The request is sent before the observers below are added; LiveData gives its latest
        // value to an observer once it becomes active, so an early result still reaches the
        // adapter.
        viewModel.getTeamList("")
        adapter = TeamListAdapter(this)
        binding.recyclerView.adapter = adapter
        loadingDialog = LoadingDialog()
        binding.pageStateView.pageStateClickListener = this
        viewModel.getTeamListLive().observe(this) {
            adapter.setList(it)
        }

        viewModel.getLoadingState().observe(this) {
            when (it) {
                LoadState.StartLoading -> {
                    loadingDialog?.show(parentFragmentManager, "")
                }
                LoadState.LoadingSuc -> {
                    loadingDialog?.dismiss()
                    binding.pageStateView.visibility = View.GONE
                }
                LoadState.LoadingFail -> {
                    loadingDialog?.dismiss()
                    binding.pageStateView.showFailData()
                }
                else -> {}

            }
        }

        EventTracker.instance.trackPageEvent("teamjoin")
    }

    /**
     * The row position is not used; only the team id goes to the detail screen.
     */
    override fun invoke(uid: String, position: Int) {
        activity?.let {
            TeamDetailActivity.run { it.start(uid, false) }
        }
        EventTracker.instance.trackClickView("teamjoin", "team_view",
            mapOf("team_id" to uid))
    }
}
