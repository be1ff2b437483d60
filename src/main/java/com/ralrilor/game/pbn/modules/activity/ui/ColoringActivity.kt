/*
 * Shows the detail screen of one timed coloring contest: countdown, leaderboard, reward tiers, the
 * player's own ranking row and a preview of the contest picture. `initView` reads the contest id
 * and name from the launch intent and asks `ColoringActivityViewModel` for the detail. The screen
 * then renders only from that view model's LiveData streams, which report loading steps, detail
 * data, countdown ticks and a start signal. The detail observer also asks `RankViewModel` for
 * ranks, and that view model's reward stream opens a chain of reward dialogs. Login and upload
 * events from EventBus, the retry button and a finished countdown all reload the detail through
 * `loadDetail`.
 */
package com.ralrilor.game.pbn.modules.activity.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityColoringActivityBinding
import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailResponse
import com.ralrilor.game.pbn.modules.activity.http.MyRankInfo
import com.ralrilor.game.pbn.modules.activity.http.RankInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.UserViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import com.ralrilor.game.pbn.modules.activity.ui.QuitConfirmDialog
import app.sync.ChallengeUploadEvent
import app.sync.ColoringActivityDao
import app.sync.ColoringActivityViewModel
import com.ralrilor.game.pbn.modules.activity.ui.CoinRewardDialog
import com.blankj.utilcode.util.ColorUtils as ColorResources
import app.sync.ColorUtils
import app.sync.Clock
import app.sync.DateUtils
import app.sync.DimenResolver
import app.sync.EventTracker
import app.sync.LoadingDialog
import app.sync.LoginFragment
import app.sync.LoginStateEvent
import app.sync.Logger
import app.sync.RewardDialogFragment
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.getPreviewPath
import app.sync.getString
import app.sync.getThumbnailInfo
import app.sync.isCompleted
import app.sync.loadImgIntoTarget
import kotlin.math.abs

/**
 * 比赛详情页面
 */
class ColoringActivity :
    BaseBindingActivity<ActivityColoringActivityBinding>(ActivityColoringActivityBinding::inflate) {
    /**
     * Created on the first loading step and reused for later ones, so at most one instance is
     * kept.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Both extras stay empty until `readIntentExtras` fills them, and the screen finishes if
     * either one is still empty.
     */
    private var activityId = ""
    private var activityName = ""

    /**
     * Set in `onResume` and cleared in `onPause`; the reward dialogs check it so they are not
     * shown while the screen is in the background.
     */
    var resumed: Boolean = false

    /**
     * Both view models are scoped to this activity, so their LiveData and any detail already
     * fetched outlive configuration changes.
     */
    private val detailViewModel by viewModels<ColoringActivityViewModel>()
    private val rankViewModel by viewModels<RankViewModel>()
    /**
     * Created lazily by `setRankList`, so the RecyclerView gets its adapter only once.
     */
    private var rankAdapter: RankAdapter? = null
    companion object {
        /**
         * Extension on any `Context`; the extra keys must match the ones read in
         * `readIntentExtras`, or the new screen finishes at once.
         */
        fun Context.start(activityId: String, activityName: String) {
            val intent = Intent(this, ColoringActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("activityName", activityName)
            startActivity(intent)
        }
    }


    /**
     * The first call creates and attaches the adapter, and later calls only replace its data. An
     * empty list shows the empty-ranking label.
     */
    private fun setRankList(rankList: List<RankInfo>) {
        if (rankAdapter == null) {
            rankAdapter = RankAdapter()
            binding.recyclerView.adapter = rankAdapter
        }
        rankAdapter!!.setList(rankList)
        binding.tvRankingEmpty.visibility = if (rankList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Last step of the reward chain. It quietly does nothing unless the screen is resumed and
     * alive.
     */
    private fun showRewardCoin(coin: Int) {
        if (!resumed || !isActivityAlive()) {
            return
        }
        // The reward entry gets the current credit minus the coin plus the coin amount. For
        // example, a credit of 500 and a coin of 50 give 450 and 50.
        RewardDialogFragment().apply {
            this.rewards.add(
                RewardInfo(
                    RewardDialogFragment.RewardType.TYPE_GEM,
                    UserSession.credit - coin,
                    coin
                )
            )
            setTitle(app.sync.getString(R.string.reward_coin))
            // Marking the cached rank as accepted and re-rendering it can switch the ended-contest
            // reward number in `showMyRankInfo` to the stone count. Nothing happens if no detail
            // is cached.
            setDismissListener { di ->
                detailViewModel.activityDetail?.apply {
                    this.myRank?.apply {
                        isAccepted = 1
                    }
                    applyMyRank(this)
                }
            }
            show(supportFragmentManager, "receiveNormalReward")
        }
    }

    /**
     * Called for each value of `rankViewModel.rewardLiveData`. A result status of 0 from the
     * dialog leads on to `showRewardCoin` with the same coin amount.
     */
    private fun showRewardDialog(rewardInfo: CoinRewardInfo) {
        if (!isActivityAlive() || !resumed) {
            return
        }
        CoinRewardDialog().apply {
            setRewardData(rewardInfo)
            setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(status: Int, msg: String) {
                    if (status == 0) {
                        showRewardCoin(rewardInfo.coinAmount)
                    }
                }
            })
            show(supportFragmentManager, "")
        }
    }

    /**
     * Shows the top-one badge with the first ranked entry's time. `hideTopOneViews` reverses it
     * when the rank list is empty.
     */
    private fun showTopOneTime(useTime: Long) {
        binding.ivTopBg.visibility = View.VISIBLE
        binding.tvTop1.visibility = View.VISIBLE
        binding.tvTop1Time.visibility = View.VISIBLE
        val top1Timestamp = DateUtils.formatCountdown(useTime, 0.83f)
        binding.tvTop1Time.text = top1Timestamp
    }

    /**
     * Does nothing until a detail has been loaded. `isFast` is passed on with the detail to
     * `ChallengeFillColorActivity`.
     */
    private fun startChallenge(isFast: Boolean = false) {
        detailViewModel.activityDetail?.apply {
            with(ChallengeFillColorActivity) { this@ColoringActivity.start(this@apply, isFast) }
        }
    }

    /**
     * Step values come from the view model: 1 hides the reward and top-one views and shows
     * loading, 2 hides the error layout, and 3 shows it. Any other value is ignored.
     */
    private fun updateLoadingState(loadingStep: Int) {
        when (loadingStep) {
            1 -> {
                hideRewardViews()
                hideTopOneViews()
                binding.loadingError.root.visibility = View.GONE
                showLoadingDialog()
            }

            2 -> {
                binding.loadingError.root.visibility = View.GONE
                dismissLoading()
            }

            3 -> {
                binding.loadingError.root.visibility = View.VISIBLE
                dismissLoading()
            }

            else -> {}
        }
    }

    private fun showRulesDialog(response: ActivityDetailResponse) {
        // Status 3 starts the challenge right away. Any other status asks first, and only a
        // non-zero dialog result goes on to start.
        if (response.status == 3) {
            detailViewModel.onStartChallenge(this@ColoringActivity, response)
        } else {
            QuitConfirmDialog().apply {
                // Only a multi-level contest's try costs the level's gems (result 2).
                this.setEnded(response.status == 2)
                this.setLevel(response.level)
                this.setResultListener(object : com.ralrilor.game.pbn.common.base.BaseDialogFragment.DialogCallback {
                    override fun onResult(status: Int, msg: String) {
                        if (status != 0 && isActivityAlive()) {
                            detailViewModel.onStartChallenge(this@ColoringActivity, response)
                        }
                    }
                })
                // The dialog is built in either case but only shown while the activity is alive.
                if (this@ColoringActivity.isActivityAlive()) {
                    show(supportFragmentManager, "")
                }
            }
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Hides the same seven views that `showRewardInfo` makes visible, so the two must be kept in
     * step.
     */
    private fun hideRewardViews() {
        binding.apply {
            llBonusTitle.visibility = View.GONE
            llFirstReward.visibility = View.GONE
            tvBonusAdd.visibility = View.GONE
            llRankFirstReward.visibility = View.GONE
            llRankSecondReward.visibility = View.GONE
            llRankThirdReward.visibility = View.GONE
            llRankOtherReward.visibility = View.GONE
        }
    }

    /**
     * Finishes before touching the view models if the intent lacks an id or a name. The detail
     * request is made before the observers are attached, so its results arrive through LiveData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (!readIntentExtras(intent)) {
            finish()
            return
        }
        binding.textLabel1.text = activityName
        loadDetail()
        observeViewModels()
        bindScrollListener()
        EventTracker.trackScreen("cup")
    }

    /**
     * Used when the contest is still open but the player has no valid rank yet. It shows the
     * first-challenge block with the participant count and hides the ranking row.
     */
    private fun showChallengeCount(participants: Int) {
        binding.llFirstChallenge.visibility = View.VISIBLE
        binding.clMyRanking.visibility = View.GONE
        binding.textLabel9.text = getString(2131952114, participants)
    }

    /**
     * Touch-cancelable. Showing is skipped when the activity is no longer alive.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog().apply {
                message = app.sync.getString(R.string.str_loading)
                cancelableOnTouch = true
            }
        }
        if (isActivityAlive()) {
            loadingDialog?.show(supportFragmentManager, "")
        }
    }

    /**
     * Makes the retry button visible, then sends all four clickable views through one shared
     * listener.
     */
    override fun onViewReady() {
        super.onViewReady()
        binding.loadingError.btnRetry.visibility = View.VISIBLE
        ViewArrayUtils.setClickListeners(
            arrayOf(
                binding.secondImage,
                binding.llFirstChallenge,
                binding.loadingError.btnRetry,
                binding.llChallengeAgain
            )
        ) {
            // Dispatches on the clicked view's id: one id finishes the screen, one reloads the
            // detail, and the other two start the two kinds of challenge.
            when (it.id) {
                2131362602 -> finish()
                2131364250 -> loadDetail()
                // An expired contest only shows a toast. Otherwise the start passes through the
                // status check in `showRulesDialog`.
                2131363035 -> {
                    detailViewModel.activityDetail?.apply {
                        if (isAfterServerTime(expireTime)) {
                            ToastUtils.showShort(2131951676)
                            return@setClickListeners
                        }
                        showRulesDialog(this)
                    }
                }

                // The fast start needs an access token first and opens the login dialog without
                // one. It then checks expiry, logs the click and skips the rules dialog.
                2131363045 -> {
                    if (!UserSession.hasAccessToken()) {
                        ToastUtils.showShort(2131951677)
                        showLoginDialog()
                        return@setClickListeners
                    }
                    detailViewModel.activityDetail?.apply {
                        if (isAfterServerTime(expireTime)) {
                            ToastUtils.showShort(2131951676)
                            return@setClickListeners
                        }
                        detailViewModel.logClickEvent(this, true)
                        startChallenge(true)
                    }
                }
            }
        }
    }

    /**
     * Passes the dialog's result status straight to `UserViewModel.login`.
     */
    private fun showLoginDialog() {
        LoginFragment().apply {
            setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(status: Int, msg: String) {
                    UserViewModel.login(status)
                }
            })
            if (this@ColoringActivity.isActivityAlive()) {
                show(supportFragmentManager, "colorLoginDialog")
            }
        }
    }

    /**
     * Fills the player's own ranking row. Below place 10 the text is muted, and past place 100 the
     * row shows "100+" in a different size. What follows depends on expiry: an ended contest shows
     * the reward area, and an open contest shows the challenge-again area.
     */
    private fun showMyRankInfo(
        response: ActivityDetailResponse,
        myRank: MyRankInfo,
        status: Int,
        level: Int
    ) {
        val isEnded = isAfterServerTime(response.expireTime)
        binding.llFirstChallenge.visibility = View.GONE
        binding.clMyRanking.visibility = View.VISIBLE
        // Both the badge image and the name and time color are chosen by rank order through
        // `ColoringActivityDao`.
        binding.thirdImage.setImageResource(ColoringActivityDao.getStateStringRes(myRank.order))
        val textColor = ColoringActivityDao.getStateColor(myRank.order)
        if (myRank.order > 100) {
            binding.textLabel12.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DimenResolver.getDimen(2131165398)
            )
            binding.textLabel12.text = "100+"
        } else {
            binding.textLabel12.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DimenResolver.getDimen(2131165420)
            )
            binding.textLabel12.text = myRank.order.toString()
        }
        if (myRank.order <= 10)
            binding.textLabel12.setTextColor(Color.WHITE)
        else
            binding.textLabel12.setTextColor(Color.parseColor("#B3B6D5"))
        binding.textLabel11.text = myRank.nickName
        // 设置用时
        val usedTime = DateUtils.formatCountdown(myRank.usedTime, 0.72f)
        binding.tvMyTime.text = usedTime

        binding.textLabel11.setTextColor(textColor)
        binding.tvMyTime.setTextColor(textColor)
        if (isEnded) {
            binding.llChallengeAgain.visibility = View.GONE
            binding.flowMyReward.visibility = View.VISIBLE
            // Past place 10 there is no reward, so the time moves into `textLabel13` and the time
            // and reward-number views are hidden.
            if (myRank.order > 10) {
                binding.tvMyTime.visibility = View.GONE
                binding.tvMyRewardNum.visibility = View.GONE
                binding.textLabel13.text = usedTime
                binding.textLabel13.setTextColor(Color.parseColor("#B3B6D5"))
                binding.textLabel13.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DimenResolver.getDimen(2131165442)
                )
            } else {
                // The stone count is shown only when it is positive and both the external-reward
                // flag and the accepted flag are 1. Otherwise the number comes from
                // `getDetailValue` for this order.
                var reclaim = myRank.rewardStoneCount > 0
                        && myRank.isExternalReward == 1
                        && myRank.isAccepted == 1
                val gemCoin = ColoringActivityDao.getDetailValue(response, myRank.order)
                binding.tvMyTime.visibility = View.VISIBLE
                binding.tvMyRewardNum.visibility = View.VISIBLE
                binding.tvMyRewardNum.text = if (reclaim) "${myRank.rewardStoneCount}" else "$gemCoin"
                binding.textLabel13.text =
                    if (reclaim) (getString(2131952659)) else getString(2131953082, 3)
                binding.textLabel13.setTextColor(Color.parseColor("#999DBE"))
                binding.textLabel13.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DimenResolver.getDimen(2131165420)
                )
            }
        } else {
            binding.llChallengeAgain.visibility = View.VISIBLE
            binding.flowMyReward.visibility = View.GONE
            // Status 1 shows one icon and text, and status 2 shows another with the level filled
            // in. Any other status hides both.
            when (status) {
                1 -> {
                    binding.ivAgainIcon.visibility = View.VISIBLE
                    binding.tvAgainDesc.visibility = View.VISIBLE
                    binding.ivAgainIcon.setImageResource(2131689953)
                    binding.tvAgainDesc.text = getString(2131952587)
                }

                2 -> {
                    binding.ivAgainIcon.visibility = View.VISIBLE
                    binding.tvAgainDesc.visibility = View.VISIBLE
                    binding.ivAgainIcon.setImageResource(2131690025)
                    binding.tvAgainDesc.text = getString(2131952580, level)
                }

                else -> {
                    binding.ivAgainIcon.visibility = View.GONE
                    binding.tvAgainDesc.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Hides both the first-challenge block and the ranking row, leaving neither shown for an
     * expired contest without a rank.
     */
    private fun showFirstChallenge() {
        binding.llFirstChallenge.visibility = View.GONE
        binding.clMyRanking.visibility = View.GONE
    }

    /**
     * A null intent leaves both fields empty, so the method returns false.
     */
    private fun readIntentExtras(intent: Intent?): Boolean {
        if (intent != null){
            activityId = intent.getStringExtra("activityId") ?: ""
            activityName = intent.getStringExtra("activityName") ?: ""
        }
        return !TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(activityName)
    }

    /**
     * Makes all the reward views visible and fills the player count, progress, coin, bonus and
     * rank labels from the response.
     */
    private fun showRewardInfo(response: ActivityDetailResponse) {
        binding.apply {
            llBonusTitle.visibility = View.VISIBLE
            llFirstReward.visibility = View.VISIBLE
            tvBonusAdd.visibility = View.VISIBLE
            llRankFirstReward.visibility = View.VISIBLE
            llRankSecondReward.visibility = View.VISIBLE
            llRankThirdReward.visibility = View.VISIBLE
            llRankOtherReward.visibility = View.VISIBLE
            textLabel10.text = response.totalPlayers.toString()
            textLabel16.text = response.myProgress.toString()
            textLabel18.text = response.rewardCoins.toString()
            textLabel19.text = response.bonusCoins.toString()
            textLabel17.text = response.myRankValue.toString()
        }
    }

    /**
     * 服务器当前时间是否大于参考时间
     */
    private fun isAfterServerTime(time: Long): Boolean {
        // The comparison is inclusive, so a time equal to `Clock.now()` already counts as passed.
        return Clock.now() >= time
    }

    /**
     * Chooses which ranking block to show. A valid rank wins; otherwise an expired contest shows
     * nothing and an open one shows the participant count.
     */
    private fun applyMyRank(response: ActivityDetailResponse) {
        val isExpired = isAfterServerTime(response.expireTime)
        val myRank = response.myRank
        if (myRank != null && myRank.isValid()) {
            // 已参与比赛且有数据
            showMyRankInfo(response, myRank, response.status, response.level)
            return
        }
        // 有资格参赛但首次进入比赛详情，尚无排行数据
        if (isExpired) {
            // Checked only after the rank, so a player with a valid rank still sees the ranking
            // row after expiry.
            showFirstChallenge()
        } else {
            showChallengeCount(response.totalPlayers)
        }
    }

    /**
     * Both subscribers reload the detail on the main thread; they are received because
     * `usesEventBus` returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginState: LoginStateEvent) {
        loadDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(uploadEvent: ChallengeUploadEvent) {
        loadDetail()
    }

    /**
     * Each LiveData value re-renders its part of the screen. A detail value also triggers a rank
     * load, which may then emit a reward through `rewardLiveData`.
     */
    private fun observeViewModels() {
        detailViewModel.stepLiveData.observe(this) {
            updateLoadingState(it)
        }
        detailViewModel.activityDetailLiveData.observe(this) {
            // The top-one time is read from index 0 of the list, so it is guarded against an empty
            // list.
            if (it.rankList.isNotEmpty()) {
                showTopOneTime(it.rankList[0].usedTime)
            } else {
                hideTopOneViews()
            }
            applyMyRank(it)
            showRewardInfo(it)
            loadColoringImage(it.coloringEntity)
            setRankList(it.rankList)
            rankViewModel.loadRanks(it.activityId)
        }
        detailViewModel.countdownLiveData.observe(this) {
            binding.textLabel5.text = it.day
            binding.textLabel6.text = it.hours
            binding.textLabel7.text = it.minutes
            binding.textLabel8.text = it.seconds
            // After the end, the detail is reloaded only when `needRefresh` is set, which keeps
            // every tick past the end from sending a request.
            if (it.isEnd) {
                binding.textLabel2.text = getString(2131951676)
                if (it.needRefresh) {
                    loadDetail()
                }
            } else {
                binding.textLabel2.text = getString(2131953057)
            }
        }
        // The emitted value is ignored, and any emission starts a normal challenge.
        detailViewModel.booleanLiveData.observe(this) {
            startChallenge()
        }
        rankViewModel.rewardLiveData.observe(this) {
            showRewardDialog(it)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Loading the detail without a dialog is the default. Every reload path here calls it with no
     * argument.
     */
    fun loadDetail(isNeedLoading: Boolean = false) {
        detailViewModel.requestActivityDetail(activityId, isNeedLoading)
    }

    override fun usesEventBus(): Boolean = true

    /**
     * Fades the title bar in as the content scrolls over the height of `bottomConstraintLayout`.
     */
    private fun bindScrollListener() {
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Logger.log("scrollX is $scrollX scrollY is $scrollY oldScrollX is $oldScrollX oldScrollY is $oldScrollY")
            // A zero height would make the fraction below divide by zero, so those events are
            // skipped until layout.
            if (!isActivityAlive() || binding.bottomConstraintLayout.height == 0) {
                return@OnScrollChangeListener
            }
            val bottomHeight = binding.bottomConstraintLayout.height
            // The fraction is clamped at 1. For example, a bottom height of 200 and a scrollY of
            // 50 give 0.25, and a scrollY of 300 gives 1.
            val fraction = if (scrollY < bottomHeight) {
                1.0f * abs(scrollY) / bottomHeight
            } else {
                1f
            }
            var interpolateColor = ColorUtils.interpolateColor(
                fraction,
                ColorResources.getColor(com.talvirio.sdk.R.color.white),
                ColorResources.getColor(2131099722)
            )
            binding.textLabel1.setTextColor(interpolateColor)
            binding.dividerView1.alpha = fraction
            binding.dividerView2.alpha = fraction
            // The icon switches as soon as any scroll has happened and switches back only at
            // scrollY 0.
            if (fraction > 0) {
                binding.secondImage.setImageResource(2131689969)
            } else {
                binding.secondImage.setImageResource(2131689971)
            }
        })
    }

    private fun hideTopOneViews() {
        binding.ivTopBg.visibility = View.INVISIBLE
        binding.tvTop1.visibility = View.GONE
        binding.tvTop1Time.visibility = View.GONE
    }

    private fun loadColoringImage(coloringEntity: ColoringEntity) {
        // Posted so the container has been measured and its height is not zero when it is read.
        binding.firstFilterImage.post {
            if (!isActivityAlive()) {
                return@post
            }
            val containerHeight = binding.firstFilterImage.height
            val targetHeight: Int
            val targetWidth: Int
            // Both cases use 64% of the container height. For example, a container 1000 px high
            // gives 640 px, with a width of 2*640/3 = 426 px for an unfinished picture and 640 px
            // for a finished one.
            if (!coloringEntity.isCompleted()) {
                val height = containerHeight * 0.64
                targetHeight = height.toInt()
                targetWidth = 2 * targetHeight / 3
            } else {
                val height = containerHeight * 0.64
                targetHeight = height.toInt()
                targetWidth = targetHeight
            }
            val layoutParams = (binding.ivColoring.layoutParams as ConstraintLayout.LayoutParams)
            layoutParams.height = targetHeight
            layoutParams.width = targetWidth
            binding.ivColoring.layoutParams = layoutParams
            // The builder sets the preview URL, thumbnail, placeholder and error image. The next
            // callbacks set the same error and placeholder resources directly, and the last one
            // shows the loaded drawable.
            binding.ivColoring.loadImgIntoTarget(
                {
                    this.setUrl(coloringEntity.getPreviewPath())
                    this.thumbnail(coloringEntity.getThumbnailInfo())
                    this.setPlaceholder(2131689704)
                    this.error(2131689703)
                },
                {
                    binding.ivColoring.setImageResource(2131689703)
                },
                {
                    binding.ivColoring.setImageResource(2131689704)
                },
                {
                    binding.ivColoring.setImageDrawable(it)
                }
            )
        }
    }
}
