/*
 * Hosts a header and a two-page ViewPager2, with the event list at index 0 and the community page
 * at index 1. Swiping is turned off, so pages change only when a header title is tapped. Each page
 * change restyles the two titles. The header shows the user's credit from UserSession. Event data
 * is reloaded through the activity-scoped EventsViewModel on retry, on logout, or when a
 * successful events sync arrives over EventBus.
 */
package com.ralrilor.game.pbn.modules.events.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.sync.EventTracker
import app.sync.BaseBindingFragment
import com.blankj.utilcode.util.ColorUtils
import com.ralrilor.game.pbn.modules.events.viewmodel.EventsViewModel
import app.sync.LoginStateEvent
import app.sync.MainViewModel
import app.sync.RecordType
import app.sync.StageState
import app.sync.StateEvent
import app.sync.UserSession
import app.sync.applyTextSize
import app.sync.setOnClickListeners
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentEventsBinding
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity
import com.ralrilor.game.pbn.modules.user.UserInfo
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventsFragment : BaseBindingFragment<FragmentEventsBinding>(FragmentEventsBinding::inflate) {

    /**
     * activityViewModels scopes both view models to the host activity, so any fragment of that
     * activity that requests them gets the same instances.
     */
    private val eventViewModel: EventsViewModel by activityViewModels()
    private val communityViewModel: MainViewModel by activityViewModels()

    override fun shouldRetainState(): Boolean = true

    override fun onClearState() {
        // No state to clear
    }

    override fun setupScreen() {
        setupViewPager()
        observeUserInfo()
        communityViewModel.updateEventNewView()
    }

    override fun setupClickListeners() {
        // The retry button sits inside the included network error layout and is made visible each
        // time listeners are set up.
        binding.networkError.retryButton.visibility = android.view.View.VISIBLE
        // One listener serves all four views and picks a branch by which view was clicked; the
        // first matching branch wins.
        setOnClickListeners(
            binding.networkError.retryButton, binding.imageView, binding.tvTitle, binding.tvCommunityTitle
        ){
            when(it){
                binding.networkError.retryButton->{
                    loadEvents()
                }
                binding.tvTitle->{
                    // Passing true animates the move, and the page-change callback then restyles
                    // the titles.
                    binding.pager.setCurrentItem(0, true)
                }
                binding.tvCommunityTitle->{
                    binding.pager.setCurrentItem(1, true)
                    EventTracker.trackClickView("events", "community")
                }
                binding.tvTitle->{
                    binding.pager.setCurrentItem(0)
                }
                binding.tvCommunityTitle->{
                    binding.pager.setCurrentItem(1)
                }
                binding.imageView->{
                    // activity is null once the fragment is detached, so the gem mall is opened
                    // only while attached.
                    activity?.let { GemMallActivity.run { it.start(0, false, "events") } }
                }
            }
        }
    }

    private fun setupViewPager() {
        // Each page instance is created once per setupViewPager call and handed out by position,
        // so the order here must match the position check in onPageSelected.
        val fragments = arrayListOf(
            EventListFragment(),
            CommunityFragment()
        )

        // With two pages, a limit of one keeps both pages created.
        binding.pager.offscreenPageLimit = 1
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // Swiping is off, so only setCurrentItem calls from the title taps change the page.
        binding.pager.isUserInputEnabled=false

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 is the event list; any other position, which can only be 1 here,
                // counts as community.
                if (position == 0) {
                    highlightEventsTab()
                } else {
                    highlightCommunityTab()
                }
            }
        })

        // Initial setup for selected tab
        highlightEventsTab()
    }

    private fun loadEvents() {
        eventViewModel.getMyEventData(true, UserSession.uid)
        eventViewModel.getPageEvent(UserSession.uid)
    }

    private fun observeUserInfo() {
        // The fragment is the lifecycle owner, and the text comes from UserSession.credit rather
        // than from the emitted value.
        UserSession.userInfoLiveData.observe(this) {
            binding.subtitleText.text = UserSession.credit.toString()
        }
    }

    /**
     * The selected title is drawn at 20 in black and the other at 16 in daubert; imageFilter is
     * fully opaque on community and at 0.6 on events.
     */
    private fun highlightCommunityTab() {
        binding.tvTitle.applyTextSize(16f)
        binding.tvTitle.setTextColor(ColorUtils.getColor(R.color.daubert))

        binding.tvCommunityTitle.applyTextSize(20f)
        binding.imageFilter.alpha = 1f
        binding.tvCommunityTitle.setTextColor(ColorUtils.getColor(R.color.black))
    }

    private fun highlightEventsTab() {
        binding.tvTitle.applyTextSize(20f)
        binding.tvTitle.setTextColor(ColorUtils.getColor(R.color.black))

        binding.tvCommunityTitle.applyTextSize(16f)
        binding.imageFilter.alpha = 0.6f
        binding.tvCommunityTitle.setTextColor(ColorUtils.getColor(R.color.daubert))
    }

    // Fades the header in as the content is scrolled up by up to the divider's height.
    fun updateHeaderAlpha(verticalOffset: Float) {
        // The pages pass the distance scrolled, which is positive. With a divider height of 40, an
        // offset of 10 gives alpha 0.25; at 40 or beyond it stays at 1.
        val alpha = if (abs(verticalOffset) < binding.divider.height) {
            (abs(verticalOffset) / binding.divider.height).toFloat()
        } else {
            1f
        }
        // The divider and the background always share the same alpha.
        binding.divider.alpha = alpha
        binding.backgroundView.alpha = alpha
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginStateEvent: LoginStateEvent) {
        // EventBus delivers on the main thread, and this guard stops a reload once the fragment is
        // no longer alive.
        if (!isFragmentAlive()) return
        // Only a logout reloads; a login event does nothing here.
        if (!loginStateEvent.isLogin) {
            loadEvents()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncEvent(stateEvent: StateEvent) {
        if (!isFragmentAlive()) return
        // A reload happens only when an events record reaches the success state; other record
        // types or states are ignored.
        if (stateEvent.type == RecordType.TYPE_EVENTS_RECORD &&
            stateEvent.state == StageState.STATE_SUC) {
            loadEvents()
        }
    }
}
