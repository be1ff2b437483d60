/*
 * Searches teams by the keyword typed into the search input and lists the matches with the same
 * adapter and view model used for the full team list. The search icon and the no-result action
 * view share one click listener that dispatches by view id: the icon sends the typed keyword, and
 * the action view reloads with an empty query. The list observer switches between the adapter rows
 * and a no-result layout whose message includes the last keyword. The input gets focus 200 ms
 * after the first resume, and the soft keyboard is hidden on every pause.
 */
package com.ralrilor.game.pbn.modules.team.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import app.sync.BaseBindingFragment2
import app.sync.EventTracker
import app.sync.LoadingDialog
import app.sync.ReportHelper
import app.sync.TeamListAdapter
import app.sync.TeamViewModel
import app.sync.ViewArrayUtils
import app.sync.addClickScale
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.FragmentTeamSearchBinding

class TeamSearchFragment : BaseBindingFragment2<FragmentTeamSearchBinding>(FragmentTeamSearchBinding::inflate), (String, Int) -> Unit {

    private val viewModel by viewModels<TeamViewModel>()

    private lateinit var adapter: TeamListAdapter
    private var loadingDialog: LoadingDialog? = null
    private var searchKeyword: String = ""
    /**
     * Set on the first onResume and never cleared, so focus is requested only once per fragment
     * instance.
     */
    private var focusRequested = false

    override fun initListeners() {
        super.initListeners()
        ViewArrayUtils.setOnClickListeners(binding.clearImage, binding.noResultBinding.tvShow) {
            when (it.id) {
                // action view of the no-result layout
                2131364230 -> {
                    ReportHelper.reportLevel2()
                    // An empty query asks for the list without a keyword filter.
                    viewModel.getTeamList("")
                }
                // search icon
                2131362853 -> {
                    ReportHelper.reportLevel2()
                    // The keyword is stored even when the input is empty, so a later no-result
                    // message uses whatever was last read here; an empty keyword sends no request.
                    searchKeyword = binding.searchInput.text.toString()
                    if (searchKeyword.isNotEmpty()) viewModel.getTeamList(searchKeyword)
                }

            }
        }
    }

    /**
     * Only the team id is used; unlike a list row tap, no click event is logged here.
     */
    override fun invoke(uid: String, position: Int) {
        activity?.let {
            TeamDetailActivity.run { it.start(uid, false) }
        }
    }

    override fun onPause() {
        super.onPause()
        // 隐藏软键盘
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view
            ?.windowToken, 0)
    }
    override fun onResume() {
        super.onResume()
        if (!focusRequested) {
            focusRequested = true
            // The focus request is posted to the input view with a 200 ms delay instead of being
            // made directly inside onResume.
            binding.searchInput.postDelayed({
                requestSearchFocus()
            }, 200)
        } else {
            // Setting the flag again here has no effect, because it is already true on this
            // branch.
            focusRequested = true
        }
    }

    private fun requestSearchFocus() {
        binding.searchInput.requestFocus()
    }

    override fun initView() {
        addClickScale(binding.clearImage)
        addClickScale(binding.noResultBinding.tvShow)
        adapter = TeamListAdapter(this)
        binding.recyclerView.adapter = adapter
        loadingDialog = LoadingDialog()
        viewModel.getTeamListLive().observe(this) {
            // The dialog is dismissed here as well as on LoadingSuc, so it closes as soon as any
            // result arrives.
            loadingDialog?.dismiss()
            // On an empty result the previous rows are cleared too; the message embeds the keyword
            // from the last search-icon press.
            if (it.isEmpty()) {
                adapter.setList(it)
                binding.noResultBinding.messageText.text = getString(com.ralrilor.game.pbn.R.string.tslx_jsApp_Team_search_teamsearch_noresult_text, searchKeyword)
                binding.noResultBinding.icon.setImageResource(2131689858)
                // With no results, the action view of the no-result layout is hidden, so the
                // reload-with-empty-query click cannot be reached from this state.
                binding.noResultBinding.tvShow.visibility = View.GONE
                binding.noResultBinding.root.visibility = View.VISIBLE
            } else {
                binding.noResultBinding.root.visibility = View.GONE
                adapter.setList(it)
            }
        }

        // Success hides the page-state view and failure shows its fail display, independently of
        // the no-result layout.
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
        // Logs the page view once for each initView call.
        EventTracker.instance.trackPageEvent("teamsearch")
    }
}
