/*
 * Shows a full-screen seven-day sign-in dialog. It builds a MaterialDialog around a custom layout,
 * asks the shared DailyViewModel for bonus data, and redraws itself each time BonusUpdateBus
 * delivers a DailyBonusData. Each update is turned into a state code (1 loading, 2 unavailable, 3
 * can sign in, 4 already signed), reward amounts, a reward grid, milestone tips and a progress
 * bar, which is set at once or animated when the dialog was opened with autoDismiss. Sign-in taps
 * pass the day and rewards to a SignInCallback, log an event and dismiss. buildDialog must run
 * before createContentView reads materialDialog, and dismiss unregisters the bus listener that
 * createContentView registers.
 */
package app.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.daily.http.DailyBonusData
import com.ralrilor.game.pbn.modules.daily.http.DailyRewardsInfo
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.modules.setting.widget.SuperOvalSwitchButton
import app.sync.DialogSizeBase as BaseStyle
import com.blankj.utilcode.util.ScreenUtils

class DailySignInDialog : BaseDialogFragment() {
    /**
     * Read from the "autoDismiss" argument. When true, the progress bar animates and the reward
     * highlight is delayed until the tip shake starts.
     */
    private var autoDismiss = false
    /**
     * -1 means no state yet. Because loadSignState skips only when this is 1, the first load
     * always runs.
     */
    private var signState = -1
    /**
     * Assigned inside buildDialog. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var materialDialog :MaterialDialog

    private lateinit var tvSignedInDays :TextView
    private lateinit var ivClose :ImageView
    private lateinit var dailyRecyclerview :RecyclerView
    private lateinit var switchReminder :SuperOvalSwitchButton
    private lateinit var viewLoading :View
    private lateinit var tvSignIn : TextView
    private lateinit var signInBg : View
    private lateinit var progressBar: ProgressBar
    private lateinit var flowPlaceholder :Flow
    private lateinit var tvDay2Tips :TextView
    private lateinit var tvDay5Tips :TextView
    private lateinit var tvDay7Tips :TextView
    private lateinit var tvSignIn2 :TextView
    /**
     * Seven day labels, where index 0 is day 1 and index 6 is day 7. Both animateProgress and
     * updateTipText index into this list.
     */
    private lateinit var tvDayList :MutableList<TextView>
    /**
     * Filled by applyRewardInfo from the latest update. The amounts are passed unchanged to
     * SignInCallback.
     */
    private var coinReward: Int = 0
    private var bulbReward: Int = 0
    private var signInCallback: SignInCallback? = null
    private val adapter:RewardAdapter by lazy {
        RewardAdapter(requireContext())
    }

    /**
     * Keeps reportStats to a single page-view event per dialog instance, even when several bonus
     * updates arrive.
     */
    private var statsReported = false
    /**
     * Holds the streak length from the latest update. The day reported on sign-in is this value
     * plus one, so before any update it reports day 0.
     */
    private var signedDayCount = -1

    private val viewModel : DailyViewModel by activityViewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached. It spins the loading
     * view during state 1.
     */
    private val rotateAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.anim_to_rotate).apply {
            interpolator = LinearInterpolator()
        }
    }


    /**
     * Binds every view from the MaterialDialog's custom view and sets up the grid. It then
     * subscribes to bonus updates, which also starts the first load, and loads the reminder switch
     * state.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

        autoDismiss = arguments?.getBoolean("autoDismiss")?:false

        val customView: View = materialDialog.getCustomView()

        // Forces the root layout to the full screen size, so the transparent dialog covers the
        // whole screen.
        val container = customView.findViewById<View>(R.id.layout_root)
        val layoutParams = container.layoutParams
        layoutParams.width = ScreenUtils.getScreenWidth()
        layoutParams.height = ScreenUtils.getScreenHeight()
        container.layoutParams = layoutParams

        tvSignedInDays = customView.findViewById(R.id.tv_check_in_days)
        switchReminder = customView.findViewById(R.id.switch_reminder)

        tvDay2Tips = customView.findViewById(R.id.tv_day2_tips)
        tvDay5Tips = customView.findViewById(R.id.tv_day5_tips)
        tvDay7Tips = customView.findViewById(R.id.tv_day7_tips)

        tvDayList = arrayListOf(
            customView.findViewById(R.id.tv_day1),
            customView.findViewById(R.id.tv_day2),
            customView.findViewById(R.id.tv_day3),
            customView.findViewById(R.id.tv_day4),
            customView.findViewById(R.id.tv_day5),
            customView.findViewById(R.id.tv_day6),
            customView.findViewById(R.id.tv_day7)
        )

        progressBar = customView.findViewById(R.id.sign_in_progress)
        flowPlaceholder = customView.findViewById(R.id.flow_placeholder)

        dailyRecyclerview = customView.findViewById(R.id.rc_days_content)
        viewLoading = customView.findViewById(R.id.view_loading)
        tvSignIn = customView.findViewById(R.id.tv_sign_in)
        signInBg = customView.findViewById(R.id.bl_sign_in_bg)
        val flowSign = customView.findViewById<Flow>(R.id.flow_sign)
        tvSignIn2 = customView.findViewById(R.id.tv_sign_in2)
        ivClose = customView.findViewById<ImageView>(R.id.iv_close)
        signState = -1

        // Four columns. Items whose adapter view type is 4 take two columns, and every other item
        // takes one.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        dailyRecyclerview.layoutManager = layoutManager
        dailyRecyclerview.adapter = adapter
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(pos: Int): Int {
                return if (adapter.getItemViewType(pos) == 4){
                    2
                }else{
                    1
                }
            }
        }
        layoutManager.spanCount = layoutManager.spanCount
        // Registers the listener before loadSignState runs inside registerUpdates. Because of this
        // order, the result of the first fetch cannot be missed.
        registerUpdates()
        // Records when the dialog was opened, using Clock's current time.
        KeyValueStore.instance.putLong("last_daily_bonus_time", Clock.instance.now())

        viewModel.flagsLiveData.value = Pair(true,false)
        viewModel.clearLoadingFlags()

        // The switch follows the stored reminder setting, which loadNotifyStatus delivers.
        viewModel.notifyLiveData.observe(this){notify->
            switchReminder.setChecked(notify)
        }

        viewModel.loadNotifyStatus()
    }

    override fun onContentReady() {

        // One listener handles all four views, dispatched by view id.
        arrayOf(switchReminder,signInBg,tvSignIn2,ivClose).setOnClickListeners {
            when(it.id){
                R.id.iv_close->{
                    dismiss()
                }
                R.id.bl_sign_in_bg->{
                    // The main button acts only in states 3 and 2. In states 1 and 4 it is
                    // disabled by setSignInEnabled.
                    if (signState == 3){
                        val day = signedDayCount + 1
                        // The tag is set by applySignState. "receive" is the non-VIP case, and
                        // "doubleReceive" makes the callback's first argument false and logs
                        // "checkindouble".
                        val isClockIn = signInBg.tag == "receive"
                        signInCallback?.onSignInResult(isClockIn,day,coinReward,bulbReward)
                        if (isClockIn){
                            trackCheckIn("checkin",day)
                        }else{
                            trackCheckIn("checkindouble",day)
                        }
                        dismiss()
                    }else if (signState == 2){
                        loadSignState()
                    }
                }
                // This secondary button is enabled only for VIP users in state 3, through
                // updateSignInTwo.
                R.id.tv_sign_in2->{
                    val day = signedDayCount + 1
                    signInCallback?.onSignInResult(true,day,coinReward,bulbReward)
                    trackCheckIn("checkin",day)
                    dismiss()
                }
                R.id.switch_reminder->{
                    // Toggles before reading isChecked, so both the saved value and the tracked
                    // "on"/"off" reflect the new position.
                    switchReminder.toggle()
                    viewModel.setNotifyStatus(switchReminder.isChecked)

                    EventTracker.trackClickView("checkin","notificationsetting", mapOf(
                        "notification_state" to switchReminder.isChecked.run {
                            if (this){
                                "on"
                            }else{
                                "off"
                            }
                        }
                    ))
                }
            }
        }
    }

    fun setSignInCallback(callback: SignInCallback) {
        this.signInCallback = callback
    }

    /**
     * Unregisters only after super.dismiss. Any update that arrives in between is dropped by the
     * isActivityAlive check in the listener.
     */
    override fun dismiss() {
        super.dismiss()
        BonusUpdateBus.instance.unregister(this)
    }

    /**
     * Builds one DayItem per reward entry and picks the milestone index to highlight. currentDay
     * and claimDay are 0-based, and a claimDay of -1 marks nothing as claimed today.
     */
    fun createDayItems(currentDay: Int, claimDay: Int, bonusData: DailyBonusData): Pair<Int, List<DayItem>> {
        val dataList = mutableListOf<DayItem>()
        var rewardIndex = -1
        var dayForSign = -1
        bonusData.signInRewardInfoList.forEachIndexed{ index, data->
            val day = index + 1
            val dayItem = DayItem()
            dayItem.setDay(day)
            dayItem.setToday(index == currentDay)
            // Every earlier day counts as claimed. Today counts as claimed only when claimDay
            // equals it, which means today is already signed.
            dayItem.setClaimed(index == claimDay || index < currentDay)
            // If several items report isClaimable, the last one wins.
            if (dayItem.isClaimable) {
                dayForSign = index
            }
            if (data.rewardsType == "bulb"){
                dayItem.setBulbReward(data.rewardsCount)
            }else{
                dayItem.setCoinReward(data.rewardsCount)
            }

            dataList.add(dayItem)
        }

        // Maps the claimable day onto the next milestone index: 1 for day 2, 4 for day 5, 6 for
        // day 7. For example, a dayForSign of 2 yields 4. When it is 6 or more, the index stays
        // -1.
        if (dayForSign < 1){
            rewardIndex = 1
        }else if (dayForSign in 1..3){
            rewardIndex = 4
        }else if (dayForSign in 4..5){
            rewardIndex = 6
        }
        return Pair(rewardIndex, dataList)
    }


    /**
     * Ignores calls while already loading, so repeated retries cannot stack requests.
     */
    fun loadSignState() {
        if (signState != 1) {
            applySignState(1)
            Logger.tag(TAG).log("开始获取数据了")
            viewModel.loadDailyBonusData(false)
        }
    }


    fun registerUpdates() {
        BonusUpdateBus.instance.register(this, object : BonusUpdateBus.Listener {
            override fun onBonusUpdated(bonusData: DailyBonusData) {

                // Updates can arrive after the screen is gone, and touching views then must be
                // avoided.
                if (!isActivityAlive()) {
                    return
                }
                Logger.tag(TAG).logInfo("收到更新通知了，已连签的天数 ${bonusData.daysClockIn} 最新可以签到的是 ${bonusData.dayForClockIn}天")
                // An empty reward list is shown as "unavailable". In that state the button retries
                // the fetch.
                if (bonusData.signInRewardInfoList.isEmpty()) {
                    signState = 2
                } else {
                    // dayForClockIn is 1-based. For example, if daysClockIn is 2 and dayForClockIn
                    // is 3, then curDay is 2, claimDay is -1 and the state is 3.
                    val curDay = bonusData.dayForClockIn - 1
                    val claimDay = if (bonusData.daysClockIn >= bonusData.dayForClockIn) curDay else -1
                    signedDayCount = bonusData.daysClockIn
                    // Requires dayForClockIn to be between 1 and the size of the reward list.
                    var claimReward = bonusData.signInRewardInfoList[curDay]
                    applyRewardInfo(claimReward)

                    // On the seventh day, entry 7 is applied too, so the list needs at least eight
                    // entries there. A reward of a different type fills the other amount, while
                    // one of the same type overwrites it.
                    if (curDay == 6){
                        claimReward = bonusData.signInRewardInfoList[7]
                        applyRewardInfo(claimReward)
                    }

                    // A streak already as long as the claimable day means today is signed.
                    if (bonusData.daysClockIn >= bonusData.dayForClockIn) {
                        signState = 4
                    } else {
                        signState = 3
                    }

                    tvSignedInDays.text = ResourceStringProvider.getFormattedString(R.string.clock_in_1_days, bonusData.daysClockIn).let {
                        it.highlight(bonusData.daysClockIn.toString(), Color.parseColor("#FFBF02"))
                    }
                    // The first value of the pair is the milestone index. The grid highlights it,
                    // and the tip animation uses it too.
                    val pair2 = createDayItems(curDay, claimDay, bonusData)
                    if (!autoDismiss){
                        // when shown automatically, the highlight is applied by the progress animation instead
                        adapter.setHighlight(pair2.first, ValueAnimator.INFINITE)
                    }
                    adapter.setItems(pair2.second)
                    // Called with the streak length, not curDay, so the bar and day labels show
                    // days already signed.
                    animateProgress(signedDayCount,pair2.first)
                }
                // Applied after the reward fields and the grid are filled. This way the buttons
                // never show state 3 with stale amounts.
                applySignState(signState)
                reportStats()
            }
        })
        loadSignState()
    }

    fun trackCheckIn(
        name : String,
        day :Int
    ){
        EventTracker.trackClickView("checkin", name, mapOf(
            "checkin_days" to day
        ))
    }

    /**
     * Only states 3 and 4 add "today_state". For state 2, the event is sent with no custom
     * parameters.
     */
    fun reportStats() {
        if (statsReported) {
            return
        }
        statsReported = true
        val customParams = mutableMapOf<String, Any>().apply {
            when(signState){
                3->{
                    put("today_state" , "undo")
                }
                4->{
                    put("today_state", "done")
                }
            }
        }
        EventTracker.trackPageView("checkin", "", customParams)
    }


    /**
     * Each entry sets only the amount matching its type. The other amount keeps its previous
     * value.
     */
    private fun applyRewardInfo(claimReward: DailyRewardsInfo) {
        if (claimReward.rewardsType == "bulb"){
            bulbReward = claimReward.rewardsCount
        }else{
            coinReward = claimReward.rewardsCount
        }
    }

    fun setLoadingVisible(isLoading: Boolean) {
        if (isLoading) {
            viewLoading.visibility = View.VISIBLE
            viewLoading.setBackgroundResource(R.drawable.ic_clock_in_loading)
            viewLoading.startAnimation(rotateAnimation)
        } else {
            viewLoading.visibility = View.GONE
            viewLoading.clearAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        adapter.resetScale()
    }

    override fun onResume() {
        super.onResume()
        adapter.startAnimatorIfIdle()
    }

    /**
     * Only indices 1, 4 and 6 have tip views, for days 2, 5 and 7. Any other index changes
     * nothing.
     */
    fun updateTipText(dayIndex: Int, days: Int) {
        var text = ""
        val received = resources.getString(R.string.has_received)
        val tips = resources.getString(R.string.super_bonus_tips)
        val tips7 = resources.getString(R.string.ultimate_reward_tips)
        var targetView: TextView? = null
        var neededDay = 0
        when(dayIndex){
            1->{
                text = tips
                neededDay = 2
                targetView = tvDay2Tips
            }
            4->{
                text = tips
                neededDay = 5
                targetView = tvDay5Tips
            }
            6->{
                text = tips7
                neededDay = 7
                targetView = tvDay7Tips
            }
        }
        if (targetView != null){
            // For example, if days is 5 and the index is 4, neededDay is 5, so the day 5 tip is
            // dimmed to 0.3 and shows the "received" text.
            if (days >= neededDay){
                targetView.alpha = 0.3f
                text = received
            }else{
                targetView.alpha = 1f
            }
            targetView.text = text
        }
    }


    fun setSignInEnabled(enabled: Boolean) {
        if (enabled){
            this.signInBg.isEnabled = true
            tvSignIn.isEnabled = true
        }else{
            this.signInBg.isEnabled = false
            tvSignIn.isEnabled = false
        }
    }





    /**
     * Shows the labels for signed days, refreshes all three tips and moves the bar. Each day spans
     * 60 progress units, and the bar stops at the middle of the last signed day.
     */
    fun animateProgress(days: Int,pos :Int) {

        // Label at index i is visible only when i < days. For example, with 3 days the labels for
        // days 1 to 3 are visible.
        tvDayList.forEachIndexed { index, textView ->
            textView.visibility = if (index <= days - 1){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
            updateTipText(index,days)
        }

        // For 2 to 6 days, the end is (2·days−1)·30 and the start is 60 less. For example, 3 days
        // goes from 90 to 150, and 1 day goes from 0 to 30.
        val (a, b) = when {
            days == 1 -> 0 to 30
            days in 2..6 -> {
                val value = (days * 2 - 1) * 30
                value - 60 to value
            }

            days >= 7  -> {
                330 to 360
            }
            else -> 0 to 0
        }

        if (autoDismiss){
            val animatorSet = AnimatorSet()
            val animators = mutableListOf<Animator>()

            // Index of the last signed day, clamped to 0 for an empty streak.
            var day = days - 1
            if (day < 0) day = 0

            val moneyAnimator = ValueAnimator.ofInt(a, b).apply {
                duration = 500
                interpolator = LinearInterpolator()
            }

            moneyAnimator.addUpdateListener {
                if (!isActivityAlive()) {
                    return@addUpdateListener
                }
                val value = it.animatedValue as Int
                progressBar.progress = value
                // The label for that day appears once the animated value reaches the start of its
                // 60-unit segment.
                val dayPro = if (day < 1){
                    0
                }else{
                    day * 60
                }
                if (value >= dayPro){
                    if (tvDayList[day].visibility != View.VISIBLE){
                        tvDayList[day].visibility = View.VISIBLE
                        updateTipText(day,days)
                    }
                }
            }

            animators.add(moneyAnimator)

            var tip: View? = null


            // The shaken tip is the next milestone after the last signed day, matching the mapping
            // in createDayItems. When day is 6 or more, nothing shakes.
            if (day < 1) {
                tip = tvDay2Tips
            } else if (day in 1..3) {
                tip = tvDay5Tips
            }else if (day in 4..5){
                tip = tvDay7Tips
            }

            if (tip != null){
                // Shakes 20 pixels sideways three times over 600 ms. Its start also starts the
                // reward highlight at pos.
                val tipAnimator = ObjectAnimator.ofFloat(tip, "translationX", 0f, 20f).apply {
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = CycleInterpolator(3f)
                    duration = 600
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            if (isActivityAlive()) {
                                adapter.setHighlight(pos,ValueAnimator.INFINITE)
                                adapter.notifyItemChanged(pos,"startAnim")
                            }
                        }
                    })
                }

                animators.add(tipAnimator)
            }


            // The bar fill runs first and the tip shake runs after it, beginning 200 ms after
            // start.
            animatorSet.playSequentially(animators)
            animatorSet.startDelay = 200
            animatorSet.start()

        }else{
            // Without autoDismiss there is no animation. The bar jumps straight to its end value.
            progressBar.progress = b
        }

    }


    /**
     * The secondary button is enabled exactly when its text is the continue label.
     */
    fun updateSignInTwo(pro :Boolean) {
        this.tvSignIn2.text = if (pro){
            ResourceStringProvider.getString(R.string.continue_sign_in)
        }else{
            ResourceStringProvider.getString(R.string.on_sale)
        }
        this.tvSignIn2.isEnabled = pro
    }




    // 1 loading, 2 unavailable, 3 can sign in today, 4 already signed in today
    fun applySignState(state:Int) {
        // Stored first, so loadSignState's guard and the click handler see the new state.
        signState = state
        when (state) {
            1 -> {
                tvSignIn.text = resources.getString(R.string.loading)
                flowPlaceholder.visibility = View.VISIBLE
                this.setLoadingVisible(true)
                this.setSignInEnabled(false)
                updateSignInTwo(false)
            }
            // Keeps the main button enabled, so a tap can retry the load.
            2 -> {
                tvSignIn.text = resources.getString(R.string.unavilable)
                flowPlaceholder.visibility = View.VISIBLE
                this.setLoadingVisible(false)
                this.setSignInEnabled(true)
                updateSignInTwo(false)
            }
            // The loading view is reused as a static icon here. Its rotation is cleared, and it
            // shows the double-coin drawable only for VIP users.
            3 -> {
                flowPlaceholder.visibility = View.INVISIBLE
                viewLoading.clearAnimation()
                this.setSignInEnabled(true)
                val isPro = VipManager.isVip
                if (isPro){
                    tvSignIn.text = resources.getString(R.string.try_vip_2)
                    viewLoading.setBackgroundResource(R.drawable.ic_two_coin)
                    updateSignInTwo(true)
                    // For VIP users, this tag makes a main-button tap report isDouble as false and
                    // log "checkindouble". The secondary button reports true.
                    signInBg.tag = "doubleReceive"
                }else{
                    tvSignIn.text = resources.getString(R.string.clock_in)
                    updateSignInTwo(false)
                    signInBg.tag = "receive"
                }
                viewLoading.visibility = if (isPro){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }
            4 -> {
                tvSignIn.text = resources.getString(R.string.come_back_tomorrow)
                flowPlaceholder.visibility = View.INVISIBLE
                this.setLoadingVisible(false)
                this.setSignInEnabled(false)
                updateSignInTwo(false)
            }
        }
    }

    interface SignInCallback {
        /**
         * isDouble is the first argument. Day is the 1-based day being signed, and the rewards are
         * the amounts from the latest update.
         */
        fun onSignInResult(isDouble : Boolean,day: Int, coinReward: Int, bulbReward: Int)
    }


    /**
     * Creates and shows a transparent MaterialDialog bound to this fragment's lifecycle. Touching
     * outside does not cancel it. The dialog is also stored in materialDialog, which
     * createContentView needs.
     */
    override fun buildDialog(): Dialog {
        return MaterialDialog(requireContext(), DialogConfig()).apply {
            customView(R.layout.tr_dialog_sign_in, null, false, true, false)
            this.view.setBackgroundResource(R.color.tr_transparent)
            this.window?.setBackgroundDrawableResource(R.color.tr_transparent)
            setCanceledOnTouchOutside(false)
            lifecycleOwner(this@DailySignInDialog)
            show()
            materialDialog = this
        }
    }

    class DialogConfig : BaseStyle(0, 0)

    companion object {
        private const val TAG = "clock_in"
    }
}
