/*
 * Shows the detail screen of a daily challenge and starts a coloring attempt from it. The activity
 * reads an activity id from its intent, asks the view model for the detail, and observes three
 * streams: a load state that switches the loading, failure and finished overlays, a progress value
 * that hides them at 100, and the detail itself, which fills the header, stats, rewards, rule
 * dialog and a reset countdown. The play button goes through challengeAgain, where the first
 * attempt of the day is free and later ones cost a completed rewarded ad or gems. Each successful
 * path ends in startChallengeFlow, which loads the saved color record on the IO dispatcher and
 * opens the fill screen. The shared challengeInfo stays null until the first detail arrives, so
 * challengeAgain and startChallengeFlow return early before that, and challenge result events from
 * the event bus refresh the button and counters in place without a new request.
 */
package com.ralrilor.game.pbn.modules.activity.daily.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.sync.ActivityBean
import app.sync.AdCallback
import app.sync.AdManager
import app.sync.AdTracker
import app.sync.EventTracker as Analytics
import app.sync.ResourceStringProvider as AppStrings
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import app.sync.ChallengeResultEvent
import app.sync.ColoringEntityOps
import app.sync.CountDownManager
import app.sync.DailyChallengeDetailViewModel
import app.sync.DailyChallengeRepository
import app.sync.EventBus2
import app.sync.FinishEvent
import app.sync.GemRewardManager as GemGranter
import app.sync.RechallengeDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import app.sync.SubscriptionManager
import app.sync.Clock as TimeProvider
import app.sync.UserSession as UserManager
import app.sync.ViewArrayUtils
import app.sync.loadImg
import app.sync.loadImgIntoTarget
import app.sync.getThumbnailUri
import app.sync.isFilled
import java.lang.ref.WeakReference
import app.sync.ChallengeRuleDialog
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityDailyChallengeDetailBinding
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.modules.activity.daily.http.ResponseDailyChallengeInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DailyChallengeDetailActivity :
    BaseBindingActivity<ActivityDailyChallengeDetailBinding>(ActivityDailyChallengeDetailBinding::inflate) {

    companion object {
        /**
         * The extra keys written here must match the ones readIntentExtras looks up; without a
         * non-empty activityId the activity finishes right after it is created.
         */
        fun launch(context: Context, activityId: String, activityName: String) {
            val intent = Intent(context, DailyChallengeDetailActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("activityName", activityName)
            context.startActivity(intent)
        }
    }

    /**
     * Scoped to this activity, so its LiveData observers are registered once in observeViewModel
     * and follow this activity's lifecycle.
     */
    private val viewModelLazy: DailyChallengeDetailViewModel by viewModels()
    private var ruleDialog: ChallengeRuleDialog? = null
    /**
     * Holds the most recently bound detail; it is set only in bindChallengeInfo and read by the
     * play, retry-free and event paths, which all return early while it is null.
     */
    private var challengeInfo: ResponseDailyChallengeInfo? = null
    private var activityId: String = ""
    /**
     * Read once when the activity is constructed and used only to size the canvas image in
     * bindHeaderStyle.
     */
    private var screenWidth: Int = ScreenUtils.getScreenWidth()
    /**
     * Indexed by month minus one in bindChallengeInfo, so the list must keep twelve entries in
     * calendar order; for month 3 the index is 2, the third entry.
     */
    private val resTitleIds = listOf(
        R.string.gen_january,
        R.string.gen_february,
        R.string.gen_march,
        R.string.gen_april,
        R.string.gen_may,
        R.string.gen_june,
        R.string.gen_july,
        R.string.gen_august,
        R.string.gen_soptember,
        R.string.gen_october,
        R.string.gen_november,
        R.string.gen_december
    )
    /**
     * Starts at -1 so the first state delivered by the view model always passes the duplicate
     * check in setLoadingState.
     */
    private var currentState: Int = -1
    /**
     * The field keeps a strong reference to the listener that CountDownManager holds only through
     * a WeakReference, and onDestroy uses it to find the entry to remove.
     */
    private var countdown: CountDownManager.CountDownListener? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The detail request and observers are set up only when an activity id is present;
        // otherwise the screen closes before anything is loaded.
        if (!readIntentExtras()) {
            finish()
            return
        }
        viewModelLazy.requestActivityDetail(activityId)
        observeViewModel()
        Analytics.trackPageView("timelimited")
    }

    override fun onViewReady() {
        super.onViewReady()
        // One listener serves all seven views and branches on view id, so the back buttons of the
        // main layout and of the loading, failure and finished overlays reach the same branch when
        // they share the iv_back id.
        ViewArrayUtils.setClickListener(
            binding.ivBack,
            binding.layoutLoading.ivBack,
            binding.layoutLoadfail.ivBack,
            binding.layoutFinish.ivBack,
            binding.layoutLoadfail.tvRetry,
            binding.llRule,
            binding.llPlay
        ) {
            when (it.id) {
                R.id.iv_back -> {
                    finish()
                }

                R.id.ll_rule -> {
                    // ruleDialog is null when the detail had no description; in that case llRule
                    // is hidden as well, so the tap cannot normally happen.
                    ruleDialog?.show(supportFragmentManager, "")
                    Analytics.trackPageView("timelimited_rule")
                }

                R.id.tv_retry -> {
                    // A retry sends the same request as initView; the overlays change again
                    // through stateLiveData and progressLiveData rather than here.
                    viewModelLazy.requestActivityDetail(activityId)
                }

                R.id.ll_play -> {
                    // Once the user has passed today, play only shows a toast; otherwise the click
                    // is tracked with today's attempt count before challengeAgain decides whether
                    // the attempt is free.
                    if (!DailyChallengeRepository.getUserInfo().isPassedToday()) {
                        Analytics.trackClickView(
                            "timelimited", "play",
                            mapOf("play_times" to DailyChallengeRepository.getUserInfo().getTodayChallengeTimes())
                        )
                        challengeAgain()
                    } else {
                        ToastUtils.showShort(2131951946)
                    }
                }
            }
        }
    }

    override fun usesEventBus(): Boolean {
        return true
    }

    private fun challengeAgain() {
        val info = challengeInfo ?: return
        // A repeated attempt is paid for with a rewarded ad or with gems
        if (DailyChallengeRepository.getUserInfo().getTodayChallengeTimes() > 0) {
            // The rewarded ad is preferred when one is ready; the gem dialog is only the fallback.
            if (SubscriptionManager.getInstance().isRewardReady()) {
                AdManager.getInstance().showRewardAd(object : AdCallback() {
                    override fun onAdReady(isSuccess: Boolean) {
                        super.onAdReady(isSuccess)
                        AdTracker.logRewardClick(isSuccess, "scene_daily_challenge_rechallenge")
                        if (!isSuccess) {
                            ToastUtils.showShort(AppStrings.get(2131952497))
                        }
                    }

                    override fun onAdShown() {
                        super.onAdShown()
                        AdTracker.logRewardShow("scene_daily_challenge_rechallenge")
                        Analytics.trackAdView(
                            "rechallenge",
                            "incentive"
                        )
                    }

                    override fun onAdClosed(isFinish: Boolean) {
                        super.onAdClosed(isFinish)
                        // Only a finished ad starts the attempt, and it is posted to the UI thread
                        // because startChallengeFlow launches from lifecycleScope and reads
                        // activity state.
                        if (isFinish) {
                            AdTracker.logRewardComplete("scene_daily_challenge_rechallenge")
                            Analytics.trackAdFinished(
                                "rechallenge",
                                "incentive"
                            )
                            ThreadUtils.runOnUiThread { this@DailyChallengeDetailActivity.startChallengeFlow() }
                        }
                    }
                })
            } else {
                val rechallengeDialogFragment = RechallengeDialogFragment()
                // This cost is what RechallengeGemsListener compares with the user's credit and
                // later deducts.
                rechallengeDialogFragment.rechallengeCount = 50
                rechallengeDialogFragment.setResultListener(
                    RechallengeGemsListener(
                        rechallengeDialogFragment,
                        this,
                        info
                    )
                )
                rechallengeDialogFragment.show(supportFragmentManager, "")
            }
        } else {
            startChallengeFlow()
        }
    }

    /**
     * Caps the displayed number: 12345678 gives "9999999+", while 9999999 itself is still shown in
     * full.
     */
    private fun formatCount(count: Long): String {
        return if (count > 9999999) {
            "9999999+"
        } else {
            count.toString()
        }
    }

    /**
     * Colors only the digits of count inside the formatted sentence; if the digits are not found,
     * indexOf returns -1 and max clamps the start to 0, and min keeps the end inside the string.
     */
    private fun buildCountText(count: Int, color: Int): SpannableString {
        val countStr = AppStrings.format(2131951808, count)
        val start = kotlin.math.max(countStr.indexOf(count.toString()), 0)
        val end = kotlin.math.min(start + count.toString().length, countStr.length)
        val spanStr = SpannableString(countStr)
        spanStr.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    /**
     * Drops whole days and zero-pads each field: 3,723,000 ms gives 01:02:03, and 90,000,000 ms
     * (25 hours) shows as 01:00:00.
     */
    private fun formatCountdown(millis: Long): String {
        val hour = millis % 86400000 / 3600000
        val minute = (millis % 3600000) / 60000
        val second = (millis % 60000) / 1000
        val hourString = if (hour < 10) "0$hour" else hour.toString()
        val minuteString = if (minute < 10) "0$minute" else minute.toString()
        val secondString = if (second < 10) "0$second" else second.toString()
        return "$hourString:$minuteString:$secondString"
    }

    private fun observeViewModel() {
        viewModelLazy.stateLiveData.observe(this) {
            setLoadingState(it)
        }
        // Reaching 100 hides all three overlays and stops the loading animation, independently of
        // the state value in setLoadingState.
        viewModelLazy.progressLiveData.observe(this) {
            binding.layoutLoading.pbLoading.progress = it
            if (it == 100) {
                binding.layoutLoading.clLoading.visibility = View.GONE
                binding.layoutLoadfail.clLoadFail.visibility = View.GONE
                binding.layoutFinish.clFinish.visibility = View.GONE
                binding.layoutLoading.loadingAnim.cancelAnimation()
            }
        }
        viewModelLazy.detailLiveData.observe(this) {
            bindChallengeInfo(it)
        }
    }

    private fun readIntentExtras(): Boolean {
        if (intent.hasExtra("activityId")) {
            activityId = intent.getStringExtra("activityId") ?: ""
        }
        // Only activityId decides whether the screen can load; the activityName extra is read and
        // not stored.
        if (intent.hasExtra("activityName")) {
            intent.getStringExtra("activityName")
        }
        return activityId.isNotEmpty()
    }

    /**
     * Runs on every detail delivery, including after retry and after the countdown finishes, so
     * each step overwrites what an earlier binding set.
     */
    private fun bindChallengeInfo(info: ResponseDailyChallengeInfo) {
        challengeInfo = info
        bindHeaderStyle(info)
        val monthDay = DailyChallengeRepository.getMonthDay(TimeProvider.now())
        // getMonthDay is expected to return a one-based month first and the day second, giving
        // text such as the third month's name followed by the day number.
        binding.tvDate.text = "${AppStrings.get(resTitleIds[monthDay.first - 1])} ${monthDay.second}"
        binding.tvTitle.text = info.title
        binding.tvChallengeCount.text = formatCount(info.challengeCount)
        binding.tvFinishedCount.text = formatCount(info.finishedCount)
        bindScoreTexts(info)
        // The four lambdas configure the request and then handle failure, the placeholder and the
        // loaded drawable by setting the canvas image directly.
        binding.ivCanvas.loadImgIntoTarget(
            {
                setUrl(info.drawingInfo.getThumbnailUri())
                setCrossFade(true)
                setPlaceholder(2131689704)
                error(2131689703)
            },
            { binding.ivCanvas.setImageResource(2131689703) },
            { binding.ivCanvas.setImageResource(2131689704) },
            { binding.ivCanvas.setImageDrawable(it) }
        )
        binding.tvLimitTime.text = DailyChallengeRepository.formatTime(info.limitTime)

        updateRewardCounts(info)
        // The rule button and dialog exist only when the description is non-empty; literal
        // backslash-n sequences in the text become real line breaks for the dialog.
        if (info.description.isNotEmpty()) {
            binding.llRule.visibility = View.VISIBLE
            ChallengeRuleDialog().also {
                it.content = info.description.replace("\\n", "\n")
                ruleDialog = it
            }
        } else {
            binding.llRule.visibility = View.GONE
        }
        // Shows a zero countdown until the first tick replaces it.
        binding.tvEndTime.text = AppStrings.format(2131951814, "00:00:00")
        // The countdown listener is the one removed in onDestroy. Ticks are dropped once the activity is no longer alive. When the countdown
        // ends, the detail is requested again.
        CountDownManager.setEndTime(info.resetTime)
        countdown = object : CountDownManager.CountDownListener {
            override fun onTick(it: Long) {
                if (isActivityAlive()) {
                    binding.tvEndTime.text = AppStrings.format(2131951814, formatCountdown(it))
                }
            }
            override fun onFinish() {
                if (isActivityAlive()) {
                    viewModelLazy.requestActivityDetail(activityId)
                }
            }
        }.also { CountDownManager.addListener(WeakReference(it)) }
        // Called last so the button reflects the user's state at the moment the detail arrives;
        // onDailyChallengeResultRefresh calls it again after an attempt.
        updateActionButtons()
    }

    /**
     * Picks texts, icons and colors from two values: whether the user has passed today and how
     * many attempts they have made today.
     */
    private fun updateActionButtons() {
        val isFinish = DailyChallengeRepository.getUserInfo().isPassedToday()
        binding.tvStatus.text = AppStrings.get(if (isFinish) 2131952694 else 2131952875)
        binding.ivStatus.setImageResource(if (isFinish) 2131690007 else 2131690006)
        binding.tvColorStatus.text = AppStrings.get(if (isFinish) 2131951945 else 2131951944)
        // Three label cases: passed today, at least one attempt already made, or no attempt yet.
        binding.tvPlay.text = when {
            isFinish -> {
                AppStrings.get(2131951820)
            }

            DailyChallengeRepository.getUserInfo().getTodayChallengeTimes() >= 1 -> {
                AppStrings.get(2131951804)
            }

            else -> {
                AppStrings.get(2131952800)
            }
        }
        // The gem icon appears exactly when the next attempt is a paid one, matching the branch in
        // challengeAgain; both bounds use the same dimension so the icon is square.
        if (!isFinish && DailyChallengeRepository.getUserInfo().getTodayChallengeTimes() != 0) {
            val gemDrawable =
                ResourcesCompat.getDrawable(resources, 2131689672, null)
            gemDrawable?.setBounds(
                0, 0,
                resources.getDimension(2131165464).roundToInt(),
                resources.getDimension(2131165464).roundToInt()
            )
            binding.tvPlay.setCompoundDrawables(gemDrawable, null, null, null)
            binding.tvPlay.compoundDrawablePadding =
                resources.getDimension(2131165841).roundToInt()
        } else {
            // Clears the icon and its padding so a button that showed the gem earlier does not
            // keep it after the state changes.
            binding.tvPlay.setCompoundDrawables(null, null, null, null)
            binding.tvPlay.compoundDrawablePadding = 0
        }
        binding.tvPlay.setTextColor(
            if (isFinish) {
                ResourcesCompat.getColor(resources, 2131099829, null)
            } else {
                ResourcesCompat.getColor(resources, com.talvirio.sdk.R.color.white, null)
            }
        )
        binding.tvEndTime.setTextColor(
            if (isFinish) {
                ResourcesCompat.getColor(resources, 2131099829, null)
            } else {
                ResourcesCompat.getColor(resources, com.talvirio.sdk.R.color.white, null)
            }
        )
        binding.llPlay.setBackgroundResource(if (isFinish) 2131231511 else 2131231515)
    }

    /**
     * Hides every reward first so a reward missing from a later detail does not stay visible, then
     * shows each kind whose count is positive, for example a stone count of 5 shows as x5.
     */
    private fun updateRewardCounts(info: ResponseDailyChallengeInfo) {
        binding.ivGems.visibility = View.GONE
        binding.tvGems.visibility = View.GONE
        binding.ivMagic.visibility = View.GONE
        binding.tvMagic.visibility = View.GONE
        binding.ivProps.visibility = View.GONE
        binding.tvProps.visibility = View.GONE
        if (info.rewardInfo.stoneCount > 0) {
            binding.ivGems.visibility = View.VISIBLE
            binding.tvGems.visibility = View.VISIBLE
            binding.tvGems.text = "x${info.rewardInfo.stoneCount}"
        }
        if (info.rewardInfo.magicPropCount > 0) {
            binding.ivMagic.visibility = View.VISIBLE
            binding.tvMagic.visibility = View.VISIBLE
            binding.tvMagic.text = "x${info.rewardInfo.magicPropCount}"
        }
        if (info.rewardInfo.tipPropCount > 0) {
            binding.ivProps.visibility = View.VISIBLE
            binding.tvProps.visibility = View.VISIBLE
            binding.tvProps.text = "x${info.rewardInfo.tipPropCount}"
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
     * gradient colors must be valid color strings for the detail to bind.
     */
    private fun bindHeaderStyle(info: ResponseDailyChallengeInfo) {
        binding.viewTopBg.background = DrawableCreator.Builder()
            .setGradientColor(
                Color.parseColor(info.gradientColorStart),
                Color.parseColor(info.gradientColorEnd)
            )
            .build()
        binding.viewContentBg.background = DrawableCreator.Builder()
            .setSolidColor(Color.parseColor(info.gradientColorStart))
            .setCornersRadius(
                resources.getDimension(2131165819),
                resources.getDimension(2131165819),
                0f,
                0f
            )
            .build()
        binding.civTopImage.loadImg {
            setUrl(info.headBannerUrl)
            setCenterCrop(true)
            setFitXY()
        }
        binding.tvChallengeCount.setTextColor(Color.parseColor(info.gradientColorStart))
        binding.tvFinishedCount.setTextColor(Color.parseColor(info.gradientColorStart))
        binding.tvLimitTime.setTextColor(Color.parseColor(info.gradientColorStart))
        binding.clStats.background = DrawableCreator.Builder()
            .setGradientColor(
                Color.parseColor(info.gradientColorStart),
                Color.parseColor(info.gradientColorEnd)
            )
            .setCornersRadius(resources.getDimension(2131165464))
            .build()
        binding.clRewards.background = DrawableCreator.Builder()
            .setGradientColor(
                Color.parseColor(info.gradientColorStart),
                Color.parseColor(info.gradientColorEnd)
            )
            .setCornersRadius(resources.getDimension(2131165464))
            .build()
        val ivCanvas = binding.ivCanvas
        val fillColorLayoutParams = ivCanvas.layoutParams
        // Scales the canvas against a 375-unit-wide design: a 1080 px screen gives 1080*224/375 =
        // 645, so a filled drawing is 645 by 645 and an unfilled one is 645*149/224 = 429 wide and
        // 645 high.
        val size = screenWidth * 224 / 375
        fillColorLayoutParams.width = if (info.drawingInfo.isFilled()) {
            size
        } else {
            size * 149 / 224
        }
        fillColorLayoutParams.height = size
        ivCanvas.layoutParams = fillColorLayoutParams
    }

    /**
     * Both counters are read from DailyChallengeRepository each time, so calling this again after
     * an attempt shows the new values.
     */
    private fun bindScoreTexts(info: ResponseDailyChallengeInfo) {
        binding.tvPlayTimes.text = buildCountText(
            DailyChallengeRepository.getUserInfo().getTodayChallengeTimes(),
            Color.parseColor(info.gradientColorStart)
        )
        binding.tvWinTimes.text = buildCountText(
            DailyChallengeRepository.getUserInfo().passTimes,
            Color.parseColor(info.gradientColorStart)
        )
    }

    /**
     * Only values 1, 3 and 4 change the overlays; any other value is recorded in currentState but
     * leaves the views as they are.
     */
    private fun setLoadingState(state: Int) {
        // Ignoring a repeated state keeps the loading animation from restarting and posts
        // FinishEvent only once for each change into state 4.
        if (currentState == state) {
            return
        }
        currentState = state
        when (state) {
            1 -> {
                binding.layoutLoading.clLoading.visibility = View.VISIBLE
                binding.layoutLoadfail.clLoadFail.visibility = View.GONE
                binding.layoutFinish.clFinish.visibility = View.GONE
                binding.layoutLoading.loadingAnim.playAnimation()
            }

            3 -> {
                binding.layoutLoading.clLoading.visibility = View.GONE
                binding.layoutLoadfail.clLoadFail.visibility = View.VISIBLE
                binding.layoutFinish.clFinish.visibility = View.GONE
                binding.layoutLoading.loadingAnim.cancelAnimation()
            }

            4 -> {
                binding.layoutLoading.clLoading.visibility = View.GONE
                binding.layoutLoadfail.clLoadFail.visibility = View.GONE
                binding.layoutFinish.clFinish.visibility = View.VISIBLE
                binding.layoutLoading.loadingAnim.cancelAnimation()
                // Other subscribers are told about the finished state through EventBus2 each time
                // the screen enters it.
                EventBus2.post(FinishEvent())
            }
        }
    }

    /**
     * The bean is built from challengeInfo on the calling thread before the coroutine switches to
     * IO.
     */
    private fun startChallengeFlow() {
        val info = challengeInfo ?: return
        val bean = ActivityBean(
            info.uid,
            info.limitTime,
            info.rewardInfo.stoneCount,
            info.rewardInfo.magicPropCount,
            info.rewardInfo.tipPropCount
        )
        lifecycleScope.launch(Dispatchers.IO) {
            // The saved color record for the current user is attached to the drawing before
            // restartColoring runs, and the fill screen is opened from restartColoring's callback.
            challengeInfo!!.drawingInfo.colorRecord =
                ColorRecordDBHelper.getRecordForEntity(challengeInfo!!.drawingInfo, UserManager.uid)
            ColoringEntityOps.restartColoring(challengeInfo!!.drawingInfo) {
                openFillColor(
                    it,
                    bean
                )
            }
        }
    }

    /**
     * Starts the fill screen with the drawing held in challengeInfo, the source tag "activity" and
     * the bean built in startChallengeFlow.
     */
    private fun openFillColor(it: ColoringEntity, bean: ActivityBean) {
        FillColorActivity.run { start2(
            challengeInfo!!.drawingInfo,
            "activity",
            bean
        ) }
    }

    /**
     * Holds the dialog to read its rechallengeCount and the activity to start the attempt; info
     * supplies the activity uid used in the deduction key.
     */
    private class RechallengeGemsListener(
        private val dialog: RechallengeDialogFragment,
        private val activity: DailyChallengeDetailActivity,
        private val info: ResponseDailyChallengeInfo
    ) : BaseDialogFragment.ResultListener {
        override fun onResult(result: Int, state: String) {
            // Only result 1 continues; any other result leaves the screen unchanged.
            if (result == 1) {
                val gems = UserManager.credit
                // With a cost of 50, a credit of 30 opens the not-enough-gems screen with the cost
                // and the balance, while a credit of 80 deducts 50 and starts the attempt.
                if (gems < dialog.rechallengeCount) {
                    NotEnoughGemsActivity.run { activity.start(false, dialog.rechallengeCount, gems) }
                } else {
                    // The third argument joins the activity uid and the daily user info id with a
                    // colon to tag the deduction.
                    GemGranter.deductRecordGems(
                        UserManager.uid,
                        dialog.rechallengeCount,
                        "${info.uid}:${DailyChallengeRepository.getUserInfo().id}"
                    )
                    activity.startChallengeFlow()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs on the main thread because it updates views directly; the event bus subscription is
     * enabled by usesEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDailyChallengeResultRefresh(event: ChallengeResultEvent) {
        if (isActivityAlive()) {
            updateActionButtons()
            val info = challengeInfo ?: return
            bindScoreTexts(info)
            // A today count of exactly 1 means this result came from the first attempt of the day,
            // so the shown challenger total is raised by one locally instead of being reloaded.
            if (DailyChallengeRepository.getUserInfo().getTodayChallengeTimes() == 1) {
                info.challengeCount++
                binding.tvChallengeCount.text = formatCount(info.challengeCount)
            }
            // While the user has passed today, each event adds one to the local finished total and
            // redraws it.
            if (DailyChallengeRepository.getUserInfo().isPassedToday()) {
                info.finishedCount++
                binding.tvFinishedCount.text = formatCount(info.finishedCount)
            }
        }
    }

    /**
     * Removes the countdown listener so its callbacks stop running for a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Entries are matched by the object their WeakReference points to, so only the entry for
        // this activity's current listener is taken out of CountDownManager.
        CountDownManager.listeners.removeAll { it.get() == countdown }
    }
}
