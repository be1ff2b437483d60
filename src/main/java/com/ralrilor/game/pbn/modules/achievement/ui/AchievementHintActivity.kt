/*
 * Shows newly reached achievements as a swipeable pager of cards, with the current card's rewards
 * below and buttons to close or open the achievement list. launch turns a code-to-level map into
 * index-aligned code and level lists passed as intent extras. initView reads those lists back,
 * asks the view model to load them and observes the result. The pager uses a scaling page
 * transformer and a page change callback that receives this activity. Opening and closing use a
 * slide-from-bottom animation pair.
 */
package com.ralrilor.game.pbn.modules.achievement.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseActivity
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.ralrilor.game.pbn.databinding.ActivityAchievementHintBinding
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.adapter.AchieveHintAdapter as AchievementHintAdapter
import app.sync.AchievementViewModel as AchievementHintViewModel
import app.sync.AchievementObserver
import app.sync.AchievementPageChangeCallback
import app.sync.RemoteConfigManager
import app.sync.EventTracker
import app.sync.SyncDataHelper
import app.sync.RecordType
import app.sync.RewardTextHelper
import com.ralrilor.game.pbn.modules.achievement.adapter.OverlayZoomOutPageTransformer as ScalePageTransformer
import app.sync.UserSession as UserInfoManager
import app.sync.ViewArrayUtils as ViewUtils

class AchievementHintActivity : BaseActivity<ActivityAchievementHintBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Nothing starts for a null or empty map, or when the remote hint style is 0.
         */
        fun launch(context: Context, ids: Map<String, Int>?): Boolean {
            if (ids == null || ids.isEmpty()) {
                return false
            }
            if (RemoteConfigManager.instance.achieveHintStyle == 0L) {
                return true
            }
            val codeList = arrayListOf<String>()
            val levelList = arrayListOf<Int>()
            for ((code, level) in ids) {
                // Only the text after the last '|' is kept, so the key "a|b|c" yields "c", and a
                // key with no '|' is kept whole.
                codeList.add(code.split("|").last())
                levelList.add(level)
            }
            if (codeList.isNotEmpty() && levelList.isNotEmpty()) {
                val intent = Intent(context, AchievementHintActivity::class.java)
                intent.putStringArrayListExtra("codeList", codeList)
                intent.putIntegerArrayListExtra("levelList", levelList)
                // The style in effect at launch is passed along, and initView reads it back into
                // styleCode.
                intent.putExtra("styleCode", RemoteConfigManager.instance.achieveHintStyle)
                context.startActivity(intent)
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.slide_in_bottom, 0)
                } else if ((context as Any) is Fragment) {
                    (context as Any as Fragment).activity?.overridePendingTransition(R.anim.slide_in_bottom, 0)
                }
            }
            return false
        }
    }

    val adapterLazy: Lazy<AchievementHintAdapter> = lazy {
        AchievementHintAdapter()
    }
    val adapter: AchievementHintAdapter
        get() = adapterLazy.value
    /**
     * Created on the first call to value and scoped to this activity's viewModelStore.
     */
    val viewModel =
        androidx.lifecycle.ViewModelLazy(AchievementHintViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    var codeList: List<String> = arrayListOf()
    var levelList: List<Int> = arrayListOf()

    override fun finish() {
        super.finish()
        // Set after super.finish so the exit slides down, matching the slide-in used by launch.
        this@AchievementHintActivity.overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and therefore before BaseActivity sets up the window and
        // inflates the binding.
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any animation the adapter still holds and drops the reference when the activity
        // goes away.
        adapter.anim?.cancel()
        adapter.anim = null
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            // Child 0 of a ViewPager2 is its internal RecyclerView, which is where the overscroll
            // effect is drawn.
            viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            // Two pages on each side stay laid out, so neighbouring cards are present while the
            // transformer scales them.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = this@AchievementHintActivity.adapter
            viewPager.setPageTransformer(
                ScalePageTransformer(.7f, .7f)
            )
            viewPager.registerOnPageChangeCallback(
                AchievementPageChangeCallback(this@AchievementHintActivity)
            )
        }

        // Missing extras fall back to empty lists, so the view model is given empty input instead
        // of null.
        codeList = intent.getStringArrayListExtra("codeList") ?: arrayListOf()
        levelList = intent.getIntegerArrayListExtra("levelList") ?: arrayListOf()
        // Falls back to the field's current value, 1, when the extra is absent.
        styleCode = intent.getLongExtra("styleCode", styleCode)
        // Loading starts after the adapter is attached, and the observer is given this activity to
        // update the screen.
        viewModel.value.loadAchievements(codeList, levelList)
        viewModel.value.achievementData.observe(this, AchievementObserver(this))

        SyncDataHelper.syncData(
            arrayOf(RecordType.TYPE_ACHIEVEMENT_RECORD, RecordType.TYPE_Gems_RECORD), UserInfoManager.getUserId()
        )
        EventTracker.trackPageView("page_achievement_remind", "", emptyMap())
    }

    override fun initListeners() {
        ViewUtils.setOnClickListeners(binding.close, binding.tvUnlock) {
            when (it.id) {
                R.id.close -> {
                    finish()
                }
                R.id.tv_unlock -> {
                    val intent = Intent(this@AchievementHintActivity, MyAchievementActivity::class.java)
                    // Opens the achievement list with a flag asking it to show a login dialog,
                    // then closes this hint.
                    intent.putExtra("showLoginDialog", true)
                    startActivity(intent)
                    EventTracker.trackClickView("page_achievement_remind", "pos_getachievement", emptyMap())
                    finish()
                }
            }
        }
    }

    var styleCode: Long = 1

    fun bindRewards(bean: AchievementBean) {
        val awardMagicCount: Int = bean.awardMagicCount
        val awardBulbCount: Int = bean.awardBulbCount
        // A zero count hides both the icon and its text. Otherwise both are shown and the count is
        // passed to RewardTextHelper with a "+" prefix, and the bulb reward below follows the same
        // rule.
        if (awardMagicCount == 0) {
            binding.ivMagic.visibility = View.GONE
            binding.tvMagicCount.visibility = View.GONE
        } else {
            binding.ivMagic.visibility = View.VISIBLE
            binding.tvMagicCount.visibility = View.VISIBLE
            RewardTextHelper.setCountText(
                awardMagicCount, "+", binding.tvMagicCount
            )
        }
        if (awardBulbCount == 0) {
            binding.ivPrompt.visibility = View.GONE
            binding.tvPromptCount.visibility = View.GONE
        } else {
            binding.ivPrompt.visibility = View.VISIBLE
            binding.tvPromptCount.visibility = View.VISIBLE
            RewardTextHelper.setCountText(
                awardBulbCount, "+", binding.tvPromptCount
            )
        }
    }

}
