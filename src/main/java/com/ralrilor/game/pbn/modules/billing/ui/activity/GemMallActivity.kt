/*
 * Hosts a two-page shop, a gem store page and a props page, switched by a ViewPager2 and a custom
 * tab navigator. setupPager builds two TabItemView tabs into tabItems, which TabNavigatorAdapter
 * returns as the navigator's title views. A page-change callback keeps each tab's checked state in
 * step with the current page. Intent extras from the companion start choose the opening page and
 * whether a shop page view is tracked, and the header coin count follows the user info LiveData.
 */
package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.sync.BaseBindingActivity
import app.sync.EventTracker
import app.sync.GemShopFragment
import app.sync.PropsFragment
import app.sync.ResourceStringProvider
import app.sync.TabItemView
import app.sync.UserSession
import app.sync.ViewArrayUtils
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.CommonNavigator as TabNavigator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter as NavigatorAdapter
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.indicators.LinePagerIndicator as LineIndicator
import com.ralrilor.game.pbn.common.indicator.ViewPagerHelper as IndicatorBinder
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import com.ralrilor.game.pbn.common.indicator.buildins.commonnavigator.abs.IPagerTitleView as PagerTitle
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityGemMallBinding
import com.ralrilor.game.pbn.modules.user.UserInfo

class GemMallActivity : BaseBindingActivity<ActivityGemMallBinding>(ActivityGemMallBinding::inflate) {
    
    /**
     * Filled once in setupPager, with each index matching a page position; read by
     * TabNavigatorAdapter and updateTabCheck.
     */
    private val tabItems: MutableList<TabItemView> = ArrayList()

    companion object {
        // With the defaults, the gem page opens and no tracking source is set; the extra keys must
        // match the ones read in setupPager.
        fun Context.start(
            gemMallAction: Int = 0, 
            openPrivilege: Boolean = false, 
            pageSource: String = ""
        ) {
            val intent = Intent(this, GemMallActivity::class.java)
            intent.putExtra("gemMallAction", gemMallAction)
            intent.putExtra("openPrivilege", openPrivilege)
            intent.putExtra("pageSource", pageSource)
            startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val userInfoLiveData = UserSession.getUserInfoLiveData()
        // Observed with this activity as lifecycle owner, so the coin text updates only while the
        // activity is active and the observer is dropped on destroy.
        userInfoLiveData.observe(this) { info: UserInfo ->
            binding.textView.text = info.coin.toString()
        }
        setupPager()
    }

    override fun onViewReady() {
        ViewArrayUtils.setClickListeners(arrayOf(binding.imageView, binding.textView)) { v ->
            when (v) {
                binding.imageView -> finish()
                binding.textView -> {
                    // run makes the GemsDetailActivity companion the receiver, so its
                    // Context.start extension can be called on this activity.
                    GemsDetailActivity.run { this@GemMallActivity.start() }
                }
            }
        }
    }

    private fun updateTabCheck(position: Int) {
        // Exactly one tab ends up checked, the one whose index equals position. For example,
        // position 1 unchecks tab 0 and checks tab 1.
        tabItems.forEach {
            val index = tabItems.indexOf(it)
            tabItems[index].check = index == position
        }
    }

    private fun createMallFragment(action: Int): PropsFragment {
        val fragment = PropsFragment()
        val args = Bundle()
        // PropsFragment receives the launch action under the same key the intent used.
        args.putInt("gemMallAction", action)
        fragment.arguments = args
        return fragment
    }

    private fun setupPager() {
        for (i in 0 until 2) {
            val tabItemView = TabItemView(this)
            when (i) {
                0 -> {
                    tabItemView.text = ResourceStringProvider.getString(R.string.gem)
                    tabItemView.drawable = AppCompatResources.getDrawable(this, R.mipmap.ic_shop_gem_unselect)
                    tabItemView.checkDrawable = AppCompatResources.getDrawable(this, R.mipmap.ic_shop_gem_select)
                }
                1 -> {
                    tabItemView.text = ResourceStringProvider.getString(R.string.myProp)
                    tabItemView.drawable = AppCompatResources.getDrawable(this, R.mipmap.ic_shop_props_unselect)
                    tabItemView.checkDrawable = AppCompatResources.getDrawable(this, R.mipmap.ic_shop_props_select)
                }
            }
            // Tab 0 starts checked so that the first tab state matches pager page 0.
            tabItemView.check = i == 0

            tabItemView.setOnClickListener {
                // Avoids setting the current page again when that tab's page is already shown.
                if (binding.viewPager.currentItem != i) {
                    binding.viewPager.currentItem = i
                }
            }

            tabItems.add(tabItemView)
        }
        
        val hasVipTab = intent.getBooleanExtra("openPrivilege", false)
        val action = intent.getIntExtra("gemMallAction", 0)
        val pageSource = intent.getStringExtra("pageSource") ?: ""
        
        // Page order must match tabItems order, with gems at index 0 and props at index 1.
        val fragments = listOf(
            GemShopFragment(),
            createMallFragment(action)
        )
        
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            // Returns the prebuilt instances instead of creating a new fragment on each call.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        
        val commonNavigator = TabNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = TabNavigatorAdapter(fragments, this)
        binding.tabIndicator.navigator = commonNavigator

        IndicatorBinder.bind(binding.tabIndicator, binding.viewPager)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabCheck(position)
            }
        })
        
        // The first matching branch wins. Actions 1 to 5, a LocalPrivilege extra or openPrivilege
        // open the props page and skip tracking; for example, action 3 with pageSource "home"
        // opens page 1 and records no shop view. Only in the remaining cases does a non-empty
        // pageSource log the shop page view.
        when {
            action == 1 ||
            action == 2 ||
            action == 3 ||
            action == 4 ||
            action == 5 ||
            intent.hasExtra("LocalPrivilege") ||
            hasVipTab -> {
                binding.viewPager.currentItem = 1
            }
            pageSource.isNotEmpty() -> {
                val values = mapOf("page_source" to pageSource)
                EventTracker.trackPageView("shop", eventProperty = values)
            }
        }
        
        // A limit of 2 covers the whole two-page list, so the page that is not shown is kept as
        // well.
        binding.viewPager.offscreenPageLimit = 2
    }

    /**
     * Serves the activity's existing TabItemView objects as title views instead of building new
     * ones. The count follows the fragment list, so that list must not be longer than tabItems.
     */
    class TabNavigatorAdapter(
        private val fragments: List<Fragment>,
        private val activity: GemMallActivity
    ) : NavigatorAdapter() {
        
        override fun getCount(): Int = fragments.size
        
        override fun getTitleView(context: Context, index: Int): PagerTitle {
            // 返回对应位置的 TabItemView
            return activity.tabItems[index] as PagerTitle
        }

        override fun getIndicator(context: Context): PagerIndicator {
            val indicator = LineIndicator(context)
            // A zero-height line draws no visible underline, so selection shows only through the
            // TabItemView checked drawables.
            indicator.lineHeight = 0f
            return indicator
        }
    }
}
