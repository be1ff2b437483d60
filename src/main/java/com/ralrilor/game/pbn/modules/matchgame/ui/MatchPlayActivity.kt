/*
 * Runs one match-game session on screen: it reads the game description and start time from the
 * launching Intent, plays a slide-in transition, then loads the map through MatchGameViewModel and
 * draws it in MatchMapView. Map callbacks drive the flow. A failure offers a revive item or the
 * fail dialog, a clear records rewards on an IO coroutine and shows the result dialog, and each
 * one-shot item button either uses its charge or opens the purchase dialog. Play time builds up
 * across resume/pause pairs and freezes once the level is cleared. hasResetGame, set by
 * ResetMapEvent, blocks restarting and stops the fail and success marks from being written for
 * startGameTime.
 */
package com.ralrilor.game.pbn.modules.matchgame.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.ralrilor.game.pbn.databinding.ActivityMatchPlayBinding
import com.ralrilor.game.pbn.db.PropsRepository as MatchRewardDb
import com.ralrilor.game.pbn.modules.matchgame.bean.CellInfo
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseMatchGameInfo
import com.ralrilor.game.pbn.modules.matchgame.widget.MatchMapView
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.BaseBindingActivity
import app.sync.BaseDialogFragment
import app.sync.AudioPlayerViewModel
import app.sync.MatchGameViewModel
import app.sync.AudioSettings
import app.sync.UserSession
import app.sync.MatchGameUserManager
import app.sync.GemRewardManager
import app.sync.EventTracker
import app.sync.GiveUpDialog
import app.sync.UploadResultDialog
import app.sync.MatchFailDialog
import app.sync.MatchSettingDialog
import app.sync.PropsDialog
import app.sync.StarTipDialog
import app.sync.SlidePenguinView
import app.sync.RewardInfoHolder
import com.blankj.utilcode.util.ScreenUtils
import app.sync.ResourceStringProvider
import app.sync.Clock as TimeProvider
import app.sync.EventBus2
import app.sync.ViewArrayUtils as ViewClickUtils
import app.sync.ItemCounter
import app.sync.FlagHolder
import app.sync.MatchSettingEvent
import app.sync.ResetMapEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchPlayActivity : BaseBindingActivity<ActivityMatchPlayBinding>(
    ActivityMatchPlayBinding::inflate){

    companion object{
        /**
         * Puts the game info and start time under the same extra keys that parseIntentExtras
         * reads. Any exception thrown by startActivity is swallowed, and the caller gets false
         * instead.
         */
        fun start(context: Context,startGameTime:Long,gameInfo: ResponseMatchGameInfo): Boolean {
            try {
                val intent = Intent(context, MatchPlayActivity::class.java)
                intent.putExtra("gameInfo", gameInfo)
                intent.putExtra("startGameTime",startGameTime)
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                return false
            }
        }
    }
    /**
     * Play time summed so far, in the units of TimeProvider.now(). It is only added to by
     * playTime() and reset to 0 on round start and restart.
     */
    private var playTime = 0L
    /**
     * Start of the interval now being timed. A value of 0 or less means no interval is open, so
     * playTime() adds nothing.
     */
    private var playStartTime = 0L
    /**
     * Key passed to MatchGameUserManager for rank, tip, fail, success and reward records. It
     * defaults to the launch moment when the extra is missing.
     */
    private var startGameTime: Long = 0
    private lateinit var gameInfo: ResponseMatchGameInfo
    /**
     * Becomes true once ResetMapEvent arrives and never goes back to false.
     */
    private var hasResetGame = false
    /**
     * Once true, playTime() returns the frozen total. restartGame sets it back to false.
     */
    private var isFinished = false
    private val gameViewModel: MatchGameViewModel by viewModels()
    private val eliminateViewModel: AudioPlayerViewModel by viewModels()
    private val itemCount=ItemCounter()

    override fun initView(savedInstanceState: Bundle?) {
        // Missing gameInfo, or an empty gameId or mapId, closes the screen before any view or
        // ViewModel work starts.
        if (!parseIntentExtras()){
            finish()
            return
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    showGiveUpDialog()
                }
            }
        )
        // This block runs one second into the two-second slide, while the slide view still covers
        // the screen. listenData registers the observer and initMapView installs the map callbacks
        // before loadMap, so the first map data and level events have a receiver.
        startTransition {
            eliminateViewModel.pendingResume = true
            listenData()
            initMapView()
            gameViewModel.loadMap(gameInfo,false)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each time the window regains focus, the background music resumes, but only when music is
        // switched on.
        if (hasFocus){
            resumeBgm()
        }
    }

    /**
     * The slide view starts just past the parent's end edge, as high as the parent. It moves left
     * by the screen width plus its
     * own width, so it ends fully off the left side. Example: screen 1080 and view 400 give a
     * shift of -1480.
     */
    private fun startTransition(endRun:()->Unit){
        val slidePenguinView = SlidePenguinView(binding.root.context)
        val width: Int = slidePenguinView.contentWidth
        val params  = ConstraintLayout.LayoutParams(slidePenguinView.contentWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        params.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        val maxDx = -(ScreenUtils.getScreenWidth() + width).toFloat()
        binding.root.addView(slidePenguinView,params)
        val valueAnimator = ValueAnimator.ofFloat(0f, 1.0f)
        valueAnimator.interpolator = PathInterpolator(0.4F, 0.57F, 0.56F, 0.4F)
        valueAnimator.addUpdateListener {
            // The update and end listeners return early once the activity is no longer alive, so
            // they never touch a destroyed view tree.
            if (!isActivityAlive()){
                return@addUpdateListener
            }
            slidePenguinView.translationX = maxDx * it.animatedValue as Float
        }
        valueAnimator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isActivityAlive()){
                    return
                }
                // The slide view is removed only on a normal end. onAnimationCancel leaves it
                // attached.
                binding.root.removeView(slidePenguinView)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        valueAnimator.duration = 2*1000L
        valueAnimator.start()
        // Fires halfway through the 2000 animation duration: the game content is made visible and
        // endRun starts the game while the slide is still moving.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isActivityAlive()){
                return@postDelayed
            }
            binding.clRoot.visibility = View.VISIBLE
            endRun()
        }, 1*1000)
    }

    /**
     * Rank titles in order. getRankInfo's first value is used 1-based, so rank 3 reads index 2,
     * text_eliminateSenior.
     */
    private val titleIds = listOf(
        R.string.text_eliminatePrimary,
        R.string.text_eliminateJunior,R.string.text_eliminateSenior,
        R.string.text_eliminateFarmer,
        R.string.text_eliminateWorld,R.string.text_eliminateKingdom,
        R.string.text_eliminateImperial,R.string.text_eliminateEmpire,
        R.string.text_eliminateBaseCamp,
        R.string.text_eliminateAirstrip,
        R.string.text_eliminateDestroyed,R.string.text_eliminateAtomic
    )

    /**
     * Makes sure scheduleRelease runs once even though both finish() and onDestroy() call
     * reportExit.
     */
    private val exitReported = AtomicBoolean(false)
    override fun onPause() {
        super.onPause()
        // Closes the open timing interval so that time spent paused is not counted.
        playTime()
    }

    override fun onResume() {
        super.onResume()
        playStartTime = TimeProvider.now()
    }
    /**
     * Adds the time since playStartTime and then restarts the interval at now, so each stretch is
     * counted once. Example: start 10000, pause at 25000, giving 15000 added, and a second call at
     * 25000 adds 0.
     */
    private fun playTime():Long{
        //已经计算过了
        if ( isFinished) return playTime
        if (playStartTime>0){
            playTime += (TimeProvider.now() - playStartTime)
        }
        playStartTime=TimeProvider.now()
        return playTime
    }
    private fun initMapView() {
        playStartTime= TimeProvider.now()
        try {
            val game = MatchGameUserManager.getRankInfo(startGameTime)
            // Rank 1 to 12 picks a title. Any other value throws, and the exception is recorded to
            // Crashlytics instead of crashing, leaving the labels unchanged.
            binding.tvLevel.text = ResourceStringProvider.getString(titleIds[game.first-1])
            binding.tvCount.text = game.second.toString()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        binding.mapView.setActionCallback(object : MatchMapView.ActionCallback {
            override fun onCellAdded(cellInfo: CellInfo, sceneId: Long) {
                AudioSettings.playSelectEffect()
            }
            override fun onLevelFailed(status: Int, sceneId: Long) {
                //游戏gameover
                if (status==2){
                    if (canRevive()){
                        showItemDialog(PropsDialog.TYPE_REVIVE)
                    }else{
                        showFailDialog()
                    }
                    return
                }
            }

            override fun onCellsMatched(cellInfo: List<CellInfo>, sceneId: Long) {
                AudioSettings.playWinEffect()
            }

            override fun onRoundStarted(status: Int) {
                //重置
                playStartTime= TimeProvider.now()
                playTime=0
            }

            override fun onLevelLoaded(level: Int) {
                // Level 1 shows the three-star icon and every other level shows the four-star
                // icon.
                binding.ivStar.setImageResource(if (level==1) R.mipmap.eliminate_ic_three_star else R.mipmap.eliminate_ic_four_star)
                if (level==2){
                    val managerInstance = MatchGameUserManager
                    // The star tip shows at most once per startGameTime, because markTipShown
                    // records it right after the dialog opens.
                    if ( !managerInstance.getUserInfo().isTipShown(startGameTime)) {
                        StarTipDialog().show(supportFragmentManager, "")
                        managerInstance.markTipShown(startGameTime)
                    }
                }
                EventTracker.logEvent("eliminate_game", params = mapOf(Pair("level",level)))
            }

            override fun onLevelCleared(status: Int, sceneId: Long) {
                // Only status 2 is treated as a clear.
                if (status==2){
                    showSuccessDialog()
                }
            }
        })
    }

    private fun listenData() {
        gameViewModel.mapData.observe(this) {
            // Posting to the map view makes the data apply after the view has been laid out. A
            // true first value keeps the current state through setMapData, false goes through
            // setMapDataAndReset, and the background track is restarted after either.
            binding.mapView.post {
                if (it.first){
                    binding.mapView.setMapData(it.second)
                }else{
                    binding.mapView.setMapDataAndReset(it.second)
                }
                applyGameBackground()
            }
        }
    }
    private fun showSettingDialog() {
        //设置
        val fragmentManager = supportFragmentManager
        MatchSettingDialog().apply {
            showQuit = true
            setResultListener(object :BaseDialogFragment.ResultListener{
                override fun onResult(result: Int, state: String) {
                    // Result 1 toggles music and broadcasts MatchSettingEvent, which is open only
                    // when state is exactly "on". Result 4 opens the give-up dialog. Other results
                    // are ignored.
                    when(result){
                        1 ->{
                            eliminateViewModel.toggleMusic("eliminate_setting")
                            val open = TextUtils.equals("on",state)
                            EventBus2.post(MatchSettingEvent(open))
                        }
                        4->{
                           showGiveUpDialog()
                        }
                    }
                }
            } )
        }.show(fragmentManager, "")
       EventTracker.logEvent("eliminate_gamesetting")
    }
    private fun showItemDialog(itemType:Int) {
        val dialog = PropsDialog()
        dialog.propType = itemType
        dialog.source = gameInfo.gameId
        dialog.setResultListener(object : BaseDialogFragment.ResultListener{
            override fun onResult(result: Int, state: String) {
                // Result 0 means the offer was declined. For revive that ends the game in the fail
                // dialog, and for the other items nothing changes. Result 1 grants the item
                // through useItem, and result 100 pauses audio.
                when(result){
                    0->{
                        if (itemType == PropsDialog.TYPE_REVIVE){
                            showFailDialog()
                        }
                    }
                    1->{
                        useItem(itemType)
                    }
                    100->{
                        eliminateViewModel.pause()
                    }
                }
            }

        })
        dialog.show(supportFragmentManager, "")

    }

    private fun refreshRevokeView() {
        // Three states. A used item hides its count and shows the disabled image, an unused item
        // with 0 charges shows the purchase background with no text, and a charged item shows its
        // count. The move and refresh views follow the same rules.
        if (itemCount.isRevokeUsed){
            binding.tvRevokeNum.visibility = View.GONE
            binding.ivRevokeDisable.visibility = View.VISIBLE
        }else{
            if (itemCount.revokeCount==0){
                binding.tvRevokeNum.text=""
                binding.tvRevokeNum.setBackgroundResource(R.mipmap.ic_match_item_purchase)
                binding.tvRevokeNum.visibility = View.VISIBLE
                binding.ivRevokeDisable.visibility = View.GONE
            }else{
                binding.tvRevokeNum.text= itemCount.revokeCount.toString()
                binding.tvRevokeNum.setBackgroundResource(R.mipmap.match_item_count_backgular)
                binding.tvRevokeNum.visibility = View.VISIBLE
                binding.ivRevokeDisable.visibility = View.GONE
            }
        }
    }
    private fun refreshMoveView() {
        if (itemCount.isMoveUsed){
            binding.tvMoveNum.visibility = View.GONE
            binding.ivMoveDisable.visibility = View.VISIBLE
        }else{
            if (itemCount.moveCount==0){
                binding.tvMoveNum.setBackgroundResource(R.mipmap.ic_match_item_purchase)
                binding.tvMoveNum.text=""
                binding.tvMoveNum.visibility = View.VISIBLE
                binding.ivMoveDisable.visibility = View.GONE
            }else{
                binding.tvMoveNum.text= itemCount.moveCount.toString()
                binding.tvMoveNum.setBackgroundResource(R.mipmap.match_item_count_backgular)
                binding.tvMoveNum.visibility = View.VISIBLE
                binding.ivMoveDisable.visibility = View.GONE
            }
        }
    }

    private fun refreshRefreshView() {
        if (itemCount.isRefreshUsed){
            binding.tvRefreshNum.visibility = View.GONE
            binding.ivRefreshDisable.visibility = View.VISIBLE
        }else{
            if (itemCount.refreshCount==0){
                binding.tvRefreshNum.setBackgroundResource(R.mipmap.ic_match_item_purchase)
                binding.tvRefreshNum.text=""
                binding.tvRefreshNum.visibility = View.VISIBLE
                binding.ivRefreshDisable.visibility = View.GONE
            }else{
                binding.tvRefreshNum.text= itemCount.refreshCount.toString()
                binding.tvRefreshNum.setBackgroundResource(R.mipmap.match_item_count_backgular)
                binding.tvRefreshNum.visibility = View.VISIBLE
                binding.ivRefreshDisable.visibility = View.GONE
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewClickUtils.setOnClick(
            arrayOf(
                binding.ivSetting,
                binding.ivRefresh,
                binding.ivRevoke,
                binding.ivMove,
            )
        ) {
            AudioSettings.playClickEffect()
            when (it.id) {
                binding.ivMove.id -> {
                    // Each item can be used once per game. The log flag is_obtain records whether
                    // a charge was held. A charge is spent only when moveCell returns 1, so a
                    // failed move keeps it, and with no charge the purchase dialog opens instead.
                    if (!itemCount.isMoveUsed) {
                        EventTracker.logAction("eliminate_game","remove", mapOf(Pair("is_obtain",itemCount.moveCount>0)))
                        if (itemCount.moveCount>0){
                            if (binding.mapView.moveCell() ==1) {
                                itemCount.isMoveUsed = true
                                itemCount.moveCount = 0
                                refreshMoveView()
                            }
                        }else{
                            showItemDialog(PropsDialog.TYPE_MOVE)
                        }
                    } else {
                        ToastUtils.showShort(ResourceStringProvider.getString(R.string.match_move_disabled))
                    }
                }
                binding.ivRefresh.id -> {
                    if (!itemCount.isRefreshUsed) {
                        EventTracker.logAction("eliminate_game","reorganize", mapOf(Pair("is_obtain",itemCount.refreshCount>0)))
                        if (itemCount.refreshCount>0){
                            // Same once-per-game rule as move. The charge is spent only when
                            // shuffleCells returns 1.
                            if (binding.mapView.shuffleCells() == 1) {
                                itemCount.isRefreshUsed = true
                                itemCount.refreshCount = 0
                                refreshRefreshView()
                            }
                        }else{
                            showItemDialog(PropsDialog.TYPE_REFRESH)
                        }
                    } else {
                        ToastUtils.showShort(ResourceStringProvider.getString(R.string.match_refresh_disabled))
                    }
                }
                binding.ivRevoke.id -> {
                    if (!itemCount.isRevokeUsed) {
                        EventTracker.logAction("eliminate_game","withdraw", mapOf(Pair("is_obtain",itemCount.revokeCount>0)))
                        if (itemCount.revokeCount>0){
                            // Same once-per-game rule as move. The charge is spent only when
                            // revokeCell returns 1.
                            if (binding.mapView.revokeCell() == 1) {
                                itemCount.isRevokeUsed = true
                                itemCount.revokeCount = 0
                                refreshRevokeView()
                            }
                        }else{
                            showItemDialog(PropsDialog.TYPE_REVOKE)
                        }

                    } else {
                        ToastUtils.showShort(ResourceStringProvider.getString(R.string.match_revoke_disabled))
                    }
                }
                binding.ivSetting.id -> {
                    showSettingDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        // Called from both onDestroy and finish, and the exitReported flag turns the second call
        // into a no-op.
        reportExit()
        super.onDestroy()
    }

    override fun finish() {
        reportExit()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation hook runs before super.onCreate, ahead of any base-class setup.
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
    }

    val isTransparent: Boolean
        get() = true

    override fun usesEventBus() = true

    private fun isResetNotRequested(): Boolean {
        return !hasResetGame
    }

    private fun restartGame() {
        // After a map reset, the player cannot restart: a toast is shown and the screen closes.
        // Otherwise the timer, item counters and all three item buttons are reset, and the map is
        // reloaded with true.
        if (!isResetNotRequested()) {
            ToastUtils.showShort(ResourceStringProvider.getString(R.string.match_restart_disabled))
            finish()
        } else {
            isFinished = false
            playStartTime = TimeProvider.now()
            playTime = 0
            itemCount.reset()
            refreshRefreshView()
            refreshRevokeView()
            refreshMoveView()
            gameViewModel.loadMap(gameInfo, true)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appVisibleStateChanged(fromGameHolder: FlagHolder) {
        if (fromGameHolder.flag) {
            resumeBgm()
        }else{
            eliminateViewModel.pause()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetMapEvent(event: ResetMapEvent) {
       hasResetGame = true
    }
    private fun useItem(type: Int) {
        when (type) {
            // Revive can be granted once: isRevived makes canRevive false for the rest of the
            // game, so a second loss goes straight to the fail dialog. After setting the flags,
            // moveCell is called on the map.
            PropsDialog.TYPE_REVIVE -> {
                itemCount.isRevived = true
                itemCount.reviveCount = 0
                binding.mapView.moveCell()
            }
            //移除
            PropsDialog.TYPE_MOVE -> {
                // A purchase clears the used flag and sets a single charge. Unlike the click path,
                // it does not log or touch the map.
                itemCount.isMoveUsed = false
                itemCount.moveCount = 1
                refreshMoveView()
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.match_item_success_move))
            }
            //刷新
            PropsDialog.TYPE_REFRESH -> {
                itemCount.isRefreshUsed = false
                itemCount.refreshCount = 1
                refreshRefreshView()
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.match_item_success_refresh))
            }
            //撤回
            PropsDialog.TYPE_REVOKE -> {
                itemCount.isRevokeUsed = false
                itemCount.revokeCount = 1
                refreshRevokeView()
                ToastUtils.showShort(ResourceStringProvider.getString(R.string.match_item_success_revoke))
            }
        }
    }
    private fun canRevive(): Boolean {
        // Needs both an unused revive and a positive reviveCount, so a count of 0 or less always
        // blocks the offer.
        return !itemCount.isRevived && itemCount.reviveCount>0
    }

    private fun resumeBgm(){
        if (AudioSettings.musicOn){
            eliminateViewModel.resume()
        }

    }

    private fun applyGameBackground() {
        val isOpen = AudioSettings.musicOn
        // Passes the music switch and 0.5f to the player, so the track is still started when music
        // is off. This is called after each map data update.
        eliminateViewModel.playByName(this,"match_game_bg",true,isOpen,0.5f)
    }

    //游戏局内弹窗
    private fun showFailDialog() {
        // The failure is recorded only while no map reset has happened, and the dialog is shown
        // either way.
        if (isResetNotRequested()){
            //未重置过地图时，标记当前游戏失败
            MatchGameUserManager.markFailed(startGameTime)
        }
        val game = MatchGameUserManager.getUserInfo()
        val fragmentManager = supportFragmentManager
        val dialog = MatchFailDialog().apply {
            level = game.level
            count = gameInfo.stage
            gameId = gameInfo.gameId
            source = gameInfo.mapId
            setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(result: Int, state: String) {
                    when (result) {
                        // Result 0 closes the screen. Result 1 calls restartGame, which may itself
                        // close the screen after a reset.
                        0 -> finish()
                        1 -> {
                            restartGame()
                        }
                    }
                }
            })
        }
        eliminateViewModel.pause()
        dialog.show(fragmentManager, "")
        EventTracker.logEvent("eliminate_fail")
    }

    private fun showSuccessDialog() {
        // The total is taken before isFinished is set, because afterwards playTime() only returns
        // the frozen value. The dialog and markSuccess both use this snapshot.
        val tempPlayTime = playTime()
        //游戏结束了，不再计时
        isFinished = true
        // Rewards are recorded whether or not the map was reset, but markSuccess only runs without
        // a reset. The dialog is shown back on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            recordGameResult()
            if (isResetNotRequested()) {
               MatchGameUserManager.markSuccess(tempPlayTime,startGameTime)
            }
            withContext(Dispatchers.Main) {
                val fragmentManager = supportFragmentManager
                val dialog = UploadResultDialog().apply {
                    setElapsedMillis(tempPlayTime)
                    setRank(gameInfo.stage)
                    setUserId(gameInfo.gameId)
                    setAccessToken(gameInfo.mapId)
                    setResultListener(object : BaseDialogFragment.ResultListener {
                        override fun onResult(result: Int, state: String) {
                            when(result){
                                // Both result 0 and result 1 close the screen.
                                0,
                                1->{
                                    finish()
                                }
                            }
                        }
                    })
                }
                eliminateViewModel.pause()
                dialog.show(fragmentManager, "")
                EventTracker.logEvent("eliminate_success", params = mapOf(Pair("pass_time",playTime), Pair("region",MatchGameUserManager.getUserInfo().region)))
            }
        }
    }

    private fun parseIntentExtras(): Boolean {
        // With no start time extra, the current time is used.
        startGameTime=intent.getLongExtra("startGameTime",TimeProvider.now())
        val info: ResponseMatchGameInfo? = if (intent.hasExtra("gameInfo")) intent.getParcelableExtra("gameInfo") else null
        if (info == null) {
            return false
        }
        gameInfo = info
        // gameInfo is assigned before this check, so it is initialized even when the method
        // returns false.
        return !TextUtils.isEmpty(info.gameId) &&
                !TextUtils.isEmpty(info.mapId)
    }
    private fun recordGameResult(){
        val matchGameUserManager = MatchGameUserManager
        // Rewards are granted only when isLastRewardOnDay returns false, and markRewarded is
        // written first. Example: gameId "g1" with getTodayChallengeTimes() returning 3 builds the
        // key "g1:3" for both the gem and prop records.
        val inGame = matchGameUserManager.getUserInfo().isLastRewardOnDay(startGameTime)
        if (!inGame){
            matchGameUserManager.markRewarded(startGameTime)
            val currentGameRewardInfo = gameInfo.rewardInfo
            if (currentGameRewardInfo.stoneCount>0){
                GemRewardManager.addMatchGameGems(UserSession.getUserId(),currentGameRewardInfo.stoneCount,gameInfo.gameId+":"+matchGameUserManager.getUserInfo().getTodayChallengeTimes(),startGameTime)
            }
            // Negative counts are clamped to 0, so -2 becomes 0. recordMatchReward receives
            // magicPropCount before tipPropCount.
            val todayGems = if (currentGameRewardInfo.tipPropCount > 0) currentGameRewardInfo.tipPropCount else 0
            val sku = if (currentGameRewardInfo.magicPropCount > 0) currentGameRewardInfo.magicPropCount else 0
            MatchRewardDb.recordMatchReward(UserSession.getUserId(),gameInfo.gameId+":"+matchGameUserManager.getUserInfo().getTodayChallengeTimes(), sku, todayGems, startGameTime)
            val rewardInfo = gameInfo.rewardInfo
            // Broadcasts the full reward info once the local records are written.
            EventBus2.post(RewardInfoHolder(rewardInfo))
        }
    }
    private fun showGiveUpDialog() {
        val fragmentManager = supportFragmentManager
        val dialog = GiveUpDialog().apply {
            // The dialog is told whether a revive is still available. Only result 0 closes the
            // screen, and every other result keeps the game running.
            setWin(canRevive())
            setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(result: Int, state: String) {
                    if (result == 0) {
                        finish()
                    }
                }

            })
        }
        dialog.show(fragmentManager, "")
        EventTracker.logEvent("eliminate_giveup", params = mapOf(Pair("is_revive",itemCount.isRevived)))
    }


    private fun reportExit() {
        // Once the flag is set, later calls return early, so the release is scheduled only once
        // per activity.
        if (exitReported.get()) {
            return
        }
        exitReported.set(true)
        eliminateViewModel.scheduleRelease()
    }
}
