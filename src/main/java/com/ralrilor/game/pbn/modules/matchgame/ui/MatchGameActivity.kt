/*
 * Shows the lobby of a daily match game for one activity id: it asks MatchGameViewModel for match
 * info, then renders the ranking list, challenge counts, rewards and restart countdown. LiveData
 * from the view model drives the loading and failure overlays and bindMatchInfo. bindMatchInfo
 * stores matchInfo, which the start, Facebook, rank and scroll handlers then read. EventBus
 * handlers update the challenge count, the music state and a pending reward, and onResume shows
 * that reward. Background music follows pause, resume and window focus, and its release is
 * scheduled once, whichever of finish or onDestroy comes first.
 */
package com.ralrilor.game.pbn.modules.matchgame.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityMatchgameBinding
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.matchgame.http.MatchGameRewardInfo
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseMatchGameInfo
import com.ralrilor.game.pbn.modules.matchgame.widget.PenguinGroupView
import app.sync.AudioPlayerViewModel
import app.sync.AudioSettings
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import app.sync.Clock
import app.sync.CountdownEndEvent
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.FacebookUtils
import app.sync.FlagHolder
import app.sync.MatchGameUserManager
import app.sync.MatchGameViewModel
import app.sync.MatchRankAdapter
import app.sync.MatchSettingDialog
import app.sync.MatchSettingEvent as MusicSwitchEvent
import app.sync.RankDialog
import app.sync.RestartDialog
import app.sync.ResourceStringProvider
import app.sync.RewardDialogFragment as RewardDialog
import app.sync.RewardInfoHolder
import app.sync.ScoreEvent
import app.sync.UserSession
import app.sync.ViewArrayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

class MatchGameActivity : BaseBindingActivity<ActivityMatchgameBinding>(
    ActivityMatchgameBinding::inflate
) {

    /**
     * Filled from the intent by parseIntentExtras; every match info request is keyed by this id.
     */
    private var activityId: String = ""
    private var activityName: String = ""
    /**
     * Null until the first bindMatchInfo call, so handlers that need it either return early or do
     * nothing before data arrives.
     */
    private var matchInfo: ResponseMatchGameInfo? = null
    /**
     * Starts at -1 so the first state from the view model never matches it and is always applied.
     */
    private var currentLoadState = -1
    /**
     * Set by rewardEvent and consumed by showRewardDialog on the next onResume, so a reward earned
     * elsewhere is shown when the user comes back.
     */
    private var pendingReward: MatchGameRewardInfo? = null

    private val gameViewModel: MatchGameViewModel by viewModels()
    private val audioViewModel: AudioPlayerViewModel by viewModels()
    /**
     * Guards reportExit so the audio release is scheduled only once, although both finish and
     * onDestroy call it.
     */
    private val finishing = AtomicBoolean(false)

    private val rankAdapter: MatchRankAdapter by lazy { MatchRankAdapter() }

    companion object {
        /**
         * The two extras written here are the keys that parseIntentExtras reads back.
         */
        fun start(context: Context, activityId: String, activityName: String) {
            val intent = Intent(context, MatchGameActivity::class.java).apply {
                putExtra("activityId", activityId)
                putExtra("activityName", activityName)
            }
            context.startActivity(intent)
        }
    }

    override fun usesEventBus(): Boolean = true

    // ─── 初始化 ───────────────────────────────────────────────

    override fun initView(savedInstanceState: Bundle?) {
        // Without a non-empty activity id nothing can be requested, so the activity closes before
        // any view or view model work.
        if (!parseIntentExtras()) {
            finish()
            return
        }
        // Sets pendingResume on the audio view model before any match data is requested.
        audioViewModel.pendingResume = true
        binding.textViewTen.text = activityName
        initRecyclerView()
        gameViewModel.requestMatchInfo(activityId)
        observeViewModels()
        EventTracker.instance.trackPageView("eliminate")
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewArrayUtils.setOnClickListeners(
            arrayOf(
                binding.imageViewOne, binding.textViewNine,
                binding.imageViewThree, binding.textViewFour,
                binding.loadFailLayout.retryButton, binding.ivFacebook,
                binding.tvFacebook, binding.imageViewEight,
                binding.textViewThree, binding.imageViewFour,
                binding.textViewFive
            )
        ) { v ->
            AudioSettings.playClickEffect()
            // Each branch compares the clicked view's id; the retry button and the Facebook views
            // are matched through their R.id constants rather than binding ids.
            when (v.id) {
                binding.imageViewOne.id -> finish()
                binding.textViewNine.id -> {
                    // A user who already passed today's round gets a toast instead of a new game;
                    // otherwise checkStartGame runs its checks first.
                    if (MatchGameUserManager.getUserInfo().isPassedToday()) {
                        ToastUtils.showShort(ResourceStringProvider.getString(R.string.force_finished_match_game_tips))
                    } else {
                        checkStartGame()
                    }
                }
                binding.imageViewFour.id, binding.textViewFive.id -> showRankDialog()
                R.id.retry_button -> gameViewModel.requestMatchInfo(activityId)
                R.id.iv_facebook, R.id.tv_facebook -> {
                    // Nothing happens until match info has loaded, because the group URL comes
                    // from it.
                    matchInfo?.let {
                        FacebookUtils.openGroup(this, it.gameIndustryUrl)
                        EventTracker.instance.trackClickView("eliminate", "facebook")
                    }
                }
                binding.imageViewThree.id, binding.textViewFour.id -> showRestartDialog()
                binding.imageViewEight.id -> showSettingDialog()
                binding.textViewThree.id -> scrollToMyRank()
            }
        }
    }

    // ─── Intent ──────────────────────────────────────────────

    private fun parseIntentExtras(): Boolean {
        if (intent.hasExtra("activityId")) {
            activityId = intent.getStringExtra("activityId") ?: ""
        }
        if (intent.hasExtra("activityName")) {
            activityName = intent.getStringExtra("activityName") ?: ""
        }
        // True only when activityId is non-empty, whether the extra was missing or held null or
        // "".
        return TextUtils.isEmpty(activityId).not()
    }

    // ─── RecyclerView ─────────────────────────────────────────

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = rankAdapter
    }

    // ─── ViewModel 观察 ──────────────────────────────────────

    private fun observeViewModels() {
        // Despite its name, this LiveData carries the load state: 1 shows the loading overlay and
        // 3 shows the failure overlay.
        gameViewModel.scrollPosition.observe(this) { position ->
            updateLoadState(position)
        }
        gameViewModel.loadingProgress.observe(this) { progress ->
            binding.loadingLayout.progressView.setPercentage(progress.toFloat())
            binding.loadingLayout.statusTextView.text = "$progress%"
            // At 100 percent both overlays are hidden and the lobby music starts; other values
            // only move the progress bar and label.
            if (progress == 100) {
                showInterstitialAd()
                binding.loadingLayout.container.visibility = View.GONE
                binding.loadFailLayout.container.visibility = View.GONE
            }
        }
        gameViewModel.matchInfoLiveData.observe(this) { info ->
            bindMatchInfo(info)
        }
        gameViewModel.countdownLiveData.observe(this) { result ->
            val timeStr = "${result.hours}:${result.minutes}:${result.seconds}"
            binding.textViewTwo.text = ResourceStringProvider.getString(R.string.match_game_restart, timeStr)
            // When the countdown ends and a refresh is flagged, the info is fetched again for the
            // new round and other screens are told through CountdownEndEvent.
            if (result.isEnd && result.needRefresh) {
                gameViewModel.requestMatchInfo(activityId)
                EventBus2.instance.post(CountdownEndEvent())
            }
        }
        // A true value needs no action; only false shows the start failure toast.
        gameViewModel.saveFailedLiveData.observe(this) { success ->
            if (success) {
                return@observe
            }
            ToastUtils.showShort(R.string.game_start_fail)
        }
    }

    override fun onDestroy() {
        reportExit()
        super.onDestroy()
    }

    private fun reportExit() {
        // getAndSet returns the previous value, so the first caller sets the flag and later
        // callers return at once.
        if (finishing.getAndSet(true)) return
        audioViewModel.scheduleRelease()
    }

    override fun finish() {
        reportExit()
        super.finish()
    }

    override fun onPause() {
        super.onPause()
        // Stops the penguin animations of the visible rank rows while the screen is not in front.
        pausePenguins()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing the button, the reward and the animations on every resume picks up changes
        // made while another screen, such as the play screen, was on top.
        updateMatchButton()
        showRewardDialog()
        resumePenguins()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Music is resumed only on gaining focus, and resumeMusic still checks the music setting.
        if (hasFocus) resumeMusic()
    }

    // ─── 游戏逻辑 ────────────────────────────────────────

    /** 开始按钮：先校验，再进入游戏 */
    private fun checkStartGame() {
        // Without match info the click is still tracked, but no game starts.
        val info = matchInfo ?: run {
            EventTracker.instance.trackClickView("eliminate", "play", mapOf("play_times" to MatchGameUserManager.getUserInfo().getTodayChallengeTimes()))
            return
        }
        // The checksums are read on the main thread before the IO coroutine starts, and the
        // coroutine uses these values.
        val firstMd5 = info.mapFirstMd5Code
        val md5 = info.md5Code
        lifecycleScope.launch(Dispatchers.IO) {
            // canStartGame runs on Dispatchers.IO, and its result is handled back on the main
            // thread, where views and activities may be touched.
            val result = gameViewModel.canStartGame(firstMd5, md5)
            withContext(Dispatchers.Main) {
                if (result) {
                    // Audio pauses only when MatchPlayActivity.start reports true, so a refused
                    // start leaves the lobby music playing.
                    if (MatchPlayActivity.start(this@MatchGameActivity, Clock.now(), info)) {
                        audioViewModel.pause()
                    }
                } else {
                    // On a failed check the info is saved with the flag true, and the same failure
                    // toast as saveFailedLiveData is shown.
                    gameViewModel.saveMatchInfo(info, true)
                    ToastUtils.showShort(R.string.game_start_fail)
                }
            }
        }
        // Tracks the play click with today's challenge count; together with the early return
        // above, each tap is tracked once.
        EventTracker.instance.trackClickView("eliminate", "play", mapOf("play_times" to MatchGameUserManager.getUserInfo().getTodayChallengeTimes()))
    }

    // ─── UI 绑定 ──────────────────────────────────────────────

    private fun bindMatchInfo(info: ResponseMatchGameInfo) {
        matchInfo = info

        // The Facebook icon and label are hidden when the info carries no group URL.
        val hasUrl = !TextUtils.isEmpty(info.gameIndustryUrl)
        binding.ivFacebook.visibility = if (hasUrl) View.VISIBLE else View.GONE
        binding.tvFacebook.visibility = if (hasUrl) View.VISIBLE else View.GONE

        binding.textViewEleven.text = formatChallengeText(info)
        // The rank is shown as given, e.g. 12 becomes "No.12".
        binding.textViewThree.text = "No." + info.regionRankNumber

        val reward = info.rewardInfo
        val credit = reward.stoneCount
        val magic = reward.magicPropCount
        val points = reward.tipPropCount

        // Each reward item shows only for a positive count. When all three are zero the whole row
        // goes INVISIBLE, so it keeps its space, and shows again for a round with rewards.
        if (credit > 0 || magic > 0 || points > 0) {
            binding.linearLayout.visibility = View.VISIBLE
            if (credit > 0) {
                binding.ivRewardGems.visibility = View.VISIBLE
                binding.tvRewardGemsCount.visibility = View.VISIBLE
                binding.tvRewardGemsCount.text = "X$credit"
            } else {
                binding.ivRewardGems.visibility = View.GONE
                binding.tvRewardGemsCount.visibility = View.GONE
            }
            if (magic > 0) {
                binding.ivRewardMagic.visibility = View.VISIBLE
                binding.tvRewardMagicCount.visibility = View.VISIBLE
                binding.tvRewardMagicCount.text = "X$magic"
            } else {
                binding.ivRewardMagic.visibility = View.GONE
                binding.tvRewardMagicCount.visibility = View.GONE
            }
            if (points > 0) {
                binding.ivRewardBulb.visibility = View.VISIBLE
                binding.tvRewardBulbCount.visibility = View.VISIBLE
                binding.tvRewardBulbCount.text = "X$points"
            } else {
                binding.ivRewardBulb.visibility = View.GONE
                binding.tvRewardBulbCount.visibility = View.GONE
            }
        } else {
            binding.linearLayout.visibility = View.INVISIBLE
        }

        // Replaces the rank rows with the new list, so a refetch never appends to old rows.
        rankAdapter.setList(info.rankList)
    }

    private fun formatChallengeText(info: ResponseMatchGameInfo): String {
        // Counts above 9,999,999 are capped for display: 10,000,000 shows "9999999+", while
        // 9,999,999 shows as is.
        val challengeDisplay = if (info.challengeCount > 9_999_999) "9999999+" else info.challengeCount.toString()
        val finishedDisplay = if (info.finishedCount > 9_999_999) "9999999+" else info.finishedCount.toString()
        return ResourceStringProvider.getString(R.string.today_challenge_count, challengeDisplay, finishedDisplay)
    }

    // ─── 排名滚动 ────────────────────────────────────────

    private fun scrollToMyRank() {
        val info = matchInfo
        // regionRankNumber is 1-based and is used only when it falls inside the loaded list. For
        // example, rank 5 of 20 scrolls to position 4.
        if (info != null && info.regionRankNumber <= info.rankList.size) {
            val targetPosition = info.regionRankNumber - 1
            // Any row after the first is placed dp_200 below the top so the rows above it stay in
            // view; row 0 gets no offset.
            val offset = if (targetPosition > 0) resources.getDimension(R.dimen.dp_200).toInt() else 0
            rankAdapter.reset()
            (binding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(targetPosition, offset)
        }
        EventTracker.instance.trackClickView("eliminate", "position")
    }

    // ─── 重开 ─────────────────────────────────────────────

    private fun showRestartDialog() {
        RestartDialog().show(supportFragmentManager, "")
    }

    // ─── 排行榜 ───────────────────────────────────────────

    private fun showRankDialog() {
        // The leaderboard needs both the list and the region, so it does not open before match
        // info has loaded.
        val info = matchInfo ?: return
        RankDialog().apply {
            setRankList(info.rankList)
            setRegion(info.region)
        }.show(supportFragmentManager, "")
        EventTracker.instance.trackPageView("eliminate_rank")
    }

    // ─── 设置 ─────────────────────────────────────────────

    private fun showSettingDialog() {
        MatchSettingDialog().apply {
            // Hides the quit option in this dialog, because this screen has its own back button.
            showQuit = false
            setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(result: Int, state: String) {
                    // Only result code 1 toggles the music, and "eliminate_setting" is passed as
                    // the source.
                    if (result == 1) {
                        audioViewModel.toggleMusic("eliminate_setting")
                    }
                }
            })
        }.show(supportFragmentManager, "")
        EventTracker.instance.trackPageView("eliminate_setting")
    }

    // ─── 背景音乐 ─────────────────────────────────────────

    private fun showInterstitialAd() {
        // Called once loading reaches 100 percent; it starts the "match_game_home" track with the
        // current music setting and 0.5f.
        val musicOn = AudioSettings.musicOn
        audioViewModel.playByName(this, "match_game_home", true, musicOn, 0.5f)
    }

    // ─── 奖励 ─────────────────────────────────────────────

    private fun showRewardDialog() {
        val reward = pendingReward ?: return
        val list = mutableListOf<RewardInfo>()
        // Each positive reward count adds one entry holding the session value minus the reward,
        // plus the reward itself. For example, credit 150 with stoneCount 50 gives 100 and 50.
        if (reward.stoneCount > 0) {
            list.add(RewardInfo(RewardDialog.RewardType.TYPE_GEM, UserSession.credit - reward.stoneCount, reward.stoneCount))
        }
        if (reward.tipPropCount > 0) {
            list.add(RewardInfo(RewardDialog.RewardType.TYPE_BULB, UserSession.points - reward.tipPropCount, reward.tipPropCount))
        }
        if (reward.magicPropCount > 0) {
            list.add(RewardInfo(RewardDialog.RewardType.TYPE_MAGIC, UserSession.level - reward.magicPropCount, reward.magicPropCount))
        }
        RewardDialog().apply {
            setRewards(list)
            setTitle(ResourceStringProvider.getString(R.string.activity_reward))
        }.show(supportFragmentManager, "")
        // Cleared after showing, so the same reward does not open again on a later resume.
        pendingReward = null
    }

    // ─── 更新按钮状态 ──────────────────────────────────────

    private fun updateMatchButton() {
        val userInfo = MatchGameUserManager.getUserInfo()
        // The button has three states: passed today shows the check label on the reward
        // background, and otherwise it shows continue when there were earlier tries today, or
        // start.
        if (userInfo.isPassedToday()) {
            binding.textViewNine.text = ResourceStringProvider.getString(R.string.check_btn_str)
            binding.textViewNine.setBackgroundResource(R.drawable.bg_match_game_reward)
        } else {
            binding.textViewNine.setBackgroundResource(R.drawable.bg_match_game_btn)
            if (userInfo.getTodayChallengeTimes() > 0) {
                binding.textViewNine.text = ResourceStringProvider.getString(R.string.continue_play_str)
            } else {
                binding.textViewNine.text = ResourceStringProvider.getString(R.string.start_play_str)
            }
        }
    }

    // ─── 企鹅动画 ──────────────────────────────────────────

    private fun pausePenguins() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // The ?. calls skip positions that have no attached view or no PenguinGroupView with id
        // view5.
        for (i in start..end) {
            layoutManager.findViewByPosition(i)?.findViewById<PenguinGroupView>(R.id.view5)?.pauseAnimation()
        }
    }

    /**
     * Mirrors pausePenguins over the same visible range, resuming each row's animation.
     */
    private fun resumePenguins() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        for (i in start..end) {
            layoutManager.findViewByPosition(i)?.findViewById<PenguinGroupView>(R.id.view5)?.resumeAnimation()
        }
    }

    // ─── EventBus ──────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appVisibleStateChanged(event: FlagHolder) {
        // A false flag pauses the music, and a true flag resumes it only when music is on in the
        // settings.
        if (!event.flag) audioViewModel.pause() else resumeMusic()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun musicSwitchEvent(event: MusicSwitchEvent) {
        // The settings switch event sets the audio view model's blocked flag to the opposite of
        // its open value.
        audioViewModel.blocked = !event.open
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: ScoreEvent) {
        if (!isActivityAlive()) return
        // A reset event refetches all match info; any other event only touches the challenge
        // count.
        if (event.reset) {
            gameViewModel.requestMatchInfo(activityId)
        } else {
            matchInfo?.let { info ->
                if (info.challengeCount < event.count) {
                    info.challengeCount = event.count
                    binding.textViewEleven.text = formatChallengeText(info)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rewardEvent(event: RewardInfoHolder) {
        // The reward is only stored here; it is shown on the next onResume.
        pendingReward = event.rewardInfo
    }

    // ─── 工具方法 ──────────────────────────────────────────

    private fun resumeMusic() {
        if (AudioSettings.musicOn) {
            audioViewModel.resume()
        }
    }

    private fun updateLoadState(state: Int) {
        // A repeated state is ignored, so the overlays are updated only when the state changes.
        if (currentLoadState == state) return
        currentLoadState = state
        // States other than 1 and 3 are recorded but leave both overlays as they are; the progress
        // observer hides them at 100 percent.
        when (state) {
            1 -> {
                binding.loadingLayout.container.visibility = View.VISIBLE
                binding.loadFailLayout.container.visibility = View.GONE
            }
            3 -> {
                binding.loadingLayout.container.visibility = View.GONE
                binding.loadFailLayout.container.visibility = View.VISIBLE
            }
        }
    }
}
