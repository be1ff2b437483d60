/*
 * Hosts a three-page team screen (join list, search, create) with a custom tab strip and a gem
 * counter bar. addTabs builds the tab title views once into the public tabs list, and
 * TeamTabAdapter later reads them back by position. Page changes from swipes or tab clicks go
 * through selectTab, which updates every tab's checked state and shows the gem bar only on the
 * third page. The gem count is refreshed from the user session on each user-info change. Any
 * RequiredFieldError event with a non-empty message closes the screen.
 */
package com.ralrilor.game.pbn.modules.team.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.sync.BaseBindingActivity
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.CommonNavigator
import app.sync.ReportHelper
import app.sync.RequiredFieldError
import app.sync.UserSession
import com.ralrilor.game.pbn.common.indicator.ViewPagerHelper
import app.sync.ResourceStringProvider
import app.sync.addClickScale
import app.sync.addClickScaleWithViews
import app.sync.setOnClickListeners
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityTeamBinding
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity
import com.ralrilor.game.pbn.widget.TeamTabTitle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeamActivity : BaseBindingActivity<ActivityTeamBinding>(ActivityTeamBinding::inflate) {

    override fun usesEventBus(): Boolean = true

    /**
     * Filled by addTabs in page order, so entry i is the title for fragment i; TeamTabAdapter
     * indexes into it by position.
     */
    val tabs = mutableListOf<TeamTabTitle>()


    /**
     * Runs on the main thread and returns early once the activity is no longer alive. An empty
     * message is ignored, and any other message finishes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teamOperate(event: RequiredFieldError) {
        if (!isActivityAlive()){
            return
        }
        if (event.message.isNotEmpty()){
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        addClickScale(binding.firstImage)
        // The gem background scales together with the gem count and plus icon
        binding.titleText.post {
            // The posted block runs later on the UI queue, possibly after the activity has gone,
            // so it checks first.
            if (!isActivityAlive()){
                return@post
            }
            binding.filterImage.addClickScaleWithViews(views = listOf(binding.titleText, binding.secondImage))
        }
        setupPager()
        observeGemCount()
    }

    private fun setupPager() {
        // Each fragment is created once and held here, so the pager adapter returns the same
        // instance for a position. This order fixes the tab order, with index 2 (create) being the
        // page that shows the gem bar.
        val fragments = listOf(
            TeamListFragment(),
            TeamSearchFragment(),
            TeamCreateFragment()
        )

        // Must run before the navigator adapter is set, because TeamTabAdapter returns entries
        // from tabs by index.
        addTabs(listOf(ResourceStringProvider.getString(R.string.join), ResourceStringProvider.getString(R.string.search), ResourceStringProvider.getString(R.string.create)))

        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        }

        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = TeamTabAdapter(fragments,this)
        binding.indicator.navigator = commonNavigator

        ViewPagerHelper.bind(binding.indicator, binding.pager)

        // Swipes reach selectTab here. Tab clicks also call it directly, so one click may update
        // the tabs twice, which only sets the same state again.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        binding.indicator
    }

    private fun addTabs(names: List<String>) {
        names.forEach {
            // indexOf returns the first match, so two equal names would share the first index and
            // its drawables.
            val index = names.indexOf(it)
            val pagerTitleView = TeamTabTitle(this)
            pagerTitleView.text = it
            // Only indexes 0 to 2 get drawables; any further name would show text only.
            when (index) {
                0 -> {
                    pagerTitleView.setDrawable(AppCompatResources.getDrawable(this, R.mipmap.team_tab_one))
                    pagerTitleView.setCheckDrawable(AppCompatResources.getDrawable(this, R.mipmap.team_tab_one_check))
                }
                1 -> {
                    pagerTitleView.setDrawable(AppCompatResources.getDrawable(this, R.mipmap.team_tab_two))
                    pagerTitleView.setCheckDrawable(AppCompatResources.getDrawable(this, R.mipmap.team_tab_two_check))
                }
                2 -> {
                    pagerTitleView.setDrawable(AppCompatResources.getDrawable(this, R.mipmap.team_tab_three))
                    pagerTitleView.setCheckDrawable(AppCompatResources.getDrawable(this, R.mipmap.team_tab_three_check))
                }
            }
            // The first tab starts checked, matching the pager's initial item 0.
            pagerTitleView.setCheck(index == 0)
            pagerTitleView.setOnClickListener {
                // Tapping the tab that is already current does nothing.
                if (binding.pager.currentItem != index) {
                    binding.pager.setCurrentItem(index)
                    selectTab(index)
                }
            }
            tabs.add(pagerTitleView)
        }

    }


    private fun selectTab(index: Int) {
        tabs.forEach {
            // For example, index 2 unchecks tabs 0 and 1, checks tab 2, and shows the gem bar.
            it.setCheck(index == tabs.indexOf(it))
        }
        setGemBarVisible(index == 2)
    }

    private fun observeGemCount() {
        UserSession.userInfoLiveData.observe(this) {
            // Shows UserSession.credit rather than the emitted value. Observing with the activity
            // as lifecycle owner stops the updates once it is destroyed.
            binding.titleText.text = "${UserSession.credit}"
        }
    }

    private fun setGemBarVisible(visible: Boolean) {
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onViewReady() {
        super.onViewReady()
        arrayOf(
            binding.firstImage,
            binding.titleText,
            binding.filterImage,
            binding.secondImage,
        ).setOnClickListeners { view ->
            when (view.id) {
                // The first image acts as a close button.
                binding.firstImage.id -> {
                    ReportHelper.reportLevel2()
                    finish()
                }
                // All three gem-bar views open the gem mall with the same page source.
                binding.titleText.id, binding.filterImage.id, binding.secondImage.id -> {
                    ReportHelper.reportLevel2()
                    GemMallActivity.run { this@TeamActivity.start(pageSource = "colorjourney") }
                }
            }
        }
    }
}
