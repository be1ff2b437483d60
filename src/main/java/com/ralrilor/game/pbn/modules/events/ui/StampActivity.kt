/*
 * Shows a screen with a collapsing header and two pages, a list and a grid, that are switched only
 * by two tab views. The launching code passes a data code through the intent, and it is stored in
 * the shared view model before data for the current user is fetched. The view model's load state
 * drives a loading overlay and a network error overlay, and the error overlay's retry button
 * repeats the same fetches. Each tab click changes the tab highlight and the page together so the
 * two stay in step.
 */
package com.ralrilor.game.pbn.modules.events.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityStampBinding
import app.sync.AppBarStateChangeListener
import app.sync.BaseBindingActivity
import app.sync.EventTracker
import app.sync.StampViewModel
import app.sync.UserSession as UserManager
import app.sync.ViewArrayUtils

class StampActivity : BaseBindingActivity<ActivityStampBinding>(
    ActivityStampBinding::inflate
) {

    /**
     * Lazy, so the string resource is read once the activity has a context rather than at
     * construction.
     */
    private val title by lazy {
        getString(R.string.event_tag_stamp)
    }

    private val viewModel: StampViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so codeListKey is never set to null.
        val dataCode = intent.getStringExtra("dataCode") ?: ""
        viewModel.codeListKey = dataCode
        binding.collapsingToolbar.title = title
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
                // In state 2 the title moves from the collapsing toolbar to the separate toolbar
                // text view; any other state moves it back and hides the text view.
                if(state == 2) {
                    binding.collapsingToolbar.title = ""
                    binding.tvToolbarTitle.text = title
                    binding.tvToolbarTitle.visibility = View.VISIBLE
                } else {
                    binding.tvToolbarTitle.visibility = View.GONE
                    binding.collapsingToolbar.title = title
                }
            }
        })
        // Both fragments are created once here, and the adapter hands back these same instances
        // for positions 0 and 1.
        val fragmentList = arrayListOf<Fragment>(
            StampListFragment(),
            StampGridFragment()
        )
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        // Swiping is turned off, so pages change only through the tab clicks set up in
        // onViewReady.
        binding.viewPager.isUserInputEnabled = false
        viewModel.loadStateLiveData.observe(this) {
            when (it) {
                LoadState.StartLoading -> {
                    binding.listLoading.root.visibility = View.VISIBLE
                    binding.networkError.root.visibility = View.INVISIBLE
                }
                LoadState.LoadingSuc -> {
                    binding.listLoading.root.visibility = View.INVISIBLE
                    binding.networkError.root.visibility = View.INVISIBLE
                }
                else -> {
                    binding.listLoading.root.visibility = View.INVISIBLE
                    binding.networkError.root.visibility = View.VISIBLE
                }
            }
        }
        refreshData()
        // Starts with the tab for the list page highlighted, matching ViewPager2's default
        // position 0.
        updateTabSelection(true)
        EventTracker.trackScreen("stampitem")
    }

    override fun onViewReady() {
        binding.networkError.btnRetry.visibility = View.VISIBLE
        ViewArrayUtils.setClickListeners(
            binding.headerImage,
            binding.rightStamp,
            binding.leftStamp,
            binding.networkError.btnRetry
        ) { view ->
            when(view) {
                binding.headerImage -> finish()
                binding.rightStamp -> {
                    updateTabSelection(true)
                    binding.viewPager.setCurrentItem(0)
                }
                binding.leftStamp -> {
                    updateTabSelection(false)
                    binding.viewPager.setCurrentItem(1)
                }
                binding.networkError.btnRetry -> refreshData()
            }
        }
    }

    /**
     * Both fetches use the current user's uid, and retry calls this again with the same arguments.
     */
    private fun refreshData() {
        val uid = UserManager.uid
        viewModel.fetchMyEventData(true, uid)
        viewModel.fetchDataCodeList(false, uid)
    }

    /**
     * true highlights rightStamp with stampIconTwo for page 0, and false highlights leftStamp with
     * stampIconOne for page 1, so exactly one tab is selected either way.
     */
    private fun updateTabSelection(on: Boolean) {
        if (on) {
            binding.rightStamp.isSelected = true
            binding.stampIconTwo.visibility = View.VISIBLE
            binding.leftStamp.isSelected = false
            binding.stampIconOne.visibility = View.INVISIBLE
        } else {
            binding.rightStamp.isSelected = false
            binding.stampIconTwo.visibility = View.INVISIBLE
            binding.leftStamp.isSelected = true
            binding.stampIconOne.visibility = View.VISIBLE
        }
    }

    /**
     * Both views always get the same visibility: on hides the action bar and its shadow, and off
     * shows both.
     */
    fun updateActionBar(on: Boolean) {
        binding.viewActionBar.visibility = if(on) View.INVISIBLE else View.VISIBLE
        binding.viewBarShadow.visibility = if(!on) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Extension on Context so any context can open the screen; the extra key must match the
         * one read in initView.
         */
        fun Context.launch(dataCode: String) {
            val intent = Intent(this, StampActivity::class.java)
            intent.putExtra("dataCode", dataCode)
            startActivity(intent)
        }
    }
}
