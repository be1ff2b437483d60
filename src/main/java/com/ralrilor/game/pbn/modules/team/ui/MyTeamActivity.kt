/*
 * Shows a team's heart list and request progress, and lets the user request hearts or help
 * teammates. initView wires the adapter and observers, then starts two loads: the heart list,
 * which drives the list, progress bar and cooldown, and the team detail, which fills only the
 * header. The request cooldown runs through the CountDownManager singleton, which holds a weak
 * reference that is added on resume and removed on pause; onTick rewrites the button label and
 * onFinish re-enables it. Help taps from the adapter arrive through invoke, which stores
 * selectedIndex for the helpSuccess observer to read. An EventBus event with an empty teamUid
 * closes the screen.
 */
package com.ralrilor.game.pbn.modules.team.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityMyTeamBinding
import com.ralrilor.game.pbn.modules.team.bean.HeartListBean
import app.sync.BaseBindingActivity
import app.sync.CountDownManager
import app.sync.EventTracker
import app.sync.GemLedger
import app.sync.HeartListAdapter
import app.sync.HeartViewModel
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.sync.ConfigHolder as JourneyDataManager
import app.sync.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.ReportHelper
import app.sync.PageStateListener as RequestStateListener
import app.sync.RequiredFieldError
import app.sync.TeamIcons as TeamIconHelper
import app.sync.TeamViewModel
import app.sync.UserSession as UserManager
import app.sync.addClickScale
import app.sync.setOnClickListener
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyTeamActivity : BaseBindingActivity<ActivityMyTeamBinding>(ActivityMyTeamBinding::inflate),
    RequestStateListener, CountDownManager.CountDownListener, (String, Int) -> Unit, OnItemClickListener {

    /**
     * Position of the row whose help request is in flight. requestHelp sets it and the helpSuccess
     * observer reads it to update that row.
     */
    private var selectedIndex = 0
    private lateinit var adapter: HeartListAdapter
    /**
     * Stays empty when the "teamUid" extra is missing. It is passed as is to getTeamDetail and to
     * TeamDetailActivity.
     */
    private var teamUid = ""
    private val teamViewModel by viewModels<HeartViewModel>()
    private val requestViewModel by viewModels<TeamViewModel>()

    /**
     * Assigned only when a cooldown starts. onTick can read it only after the listener is
     * registered, and that happens after this assignment.
     */
    private lateinit var requestString: String
    /**
     * Null until a cooldown begins, so onPause and onResume do nothing before then. Keeping the
     * reference lets them remove and re-add the same listener object.
     */
    private var tickListener: WeakReference<CountDownManager.CountDownListener>? = null

    override fun usesEventBus() = true

    private var loadingDialog: LoadingDialog? = null

    companion object {
        /**
         * The id is stored under the key "teamUid", which initView reads back.
         */
        fun Context.start(teamUid: String) {
            Intent(
                this,
                MyTeamActivity::class.java
            ).apply {
                putExtra("teamUid", teamUid)
            }.let {
                startActivity(it)
            }
        }
    }

    /**
     * Only state 2 hides the state view and reloads the heart list. Every other state is ignored.
     */
    override fun onStateClick(state: Int) {
        if (state == 2) {
            binding.stateView.isVisible = false
            teamViewModel.heartList()
        }
    }

    /**
     * Undoes the lock the heart list observer applied when surplusTime was positive.
     */
    override fun onFinish() {
        binding.btnRequest.isEnabled = true
        binding.btnRequest.text = getString(R.string.request)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only clears the field, because onPause has already removed the listener from the
        // manager.
        tickListener = null
    }

    override fun onPause() {
        super.onPause()
        // Detaches ticks while the screen is hidden. The manager keeps the end time, so the label
        // catches up after onResume re-adds the listener.
        tickListener?.let {
            CountDownManager.getInstance().removeListener(it)
        }
    }

    override fun onResume() {
        super.onResume()
        tickListener?.let {
            CountDownManager.getInstance().addListener(it)
        }
    }

    override fun onTick(time: Long) {
        // Guards against a tick arriving after the activity has been torn down.
        if (!isActivityAlive()) return
        binding.btnRequest.text = "$requestString(${CountDownManager.getInstance().formatTime(time)})"
    }

    override fun initView(savedInstance: Bundle?) {
        loadingDialog = LoadingDialog()
        teamUid = intent.getStringExtra("teamUid") ?: ""
        binding.ivBack.addClickScale()
        binding.tvInfo.addClickScale()
        binding.btnRequest.addClickScale()
        // The adapter gets this activity as its (String, Int) -> Unit callback, so help taps route
        // through invoke to requestHelp.
        adapter = HeartListAdapter(UserManager.userInfo.openID, this)
        binding.recyclerView.adapter = adapter

        binding.stateView.setPageStateListener(this)
        EventTracker.trackPageView("myteam")

        observeViewModels()

        teamViewModel.heartList()
        requestViewModel.getTeamDetail(teamUid)
    }

    override fun onViewReady() {
        super.onViewReady()
        // One click handler serves all three views and dispatches on the view id.
        arrayOf<View>(binding.btnRequest, binding.tvInfo, binding.ivBack).setOnClickListener { v ->
            when (v.id) {
                R.id.btn_request -> {
                    ReportHelper.reportLevel2()
                    // A successful request triggers the addSuccess observer, which reloads the
                    // list and so restarts the cooldown from the returned surplusTime.
                    teamViewModel.heartAdd()
                    EventTracker.trackClickView(
                        "myteam",
                        "request",
                        mapOf("own_lives" to JourneyDataManager.lifeInfo().lifeCount())
                    )
                }
                binding.ivBack.id -> {
                    ReportHelper.reportLevel2()
                    finish()
                }
                R.id.tv_info -> {
                    ReportHelper.reportLevel2()
                    // run gives access to TeamDetailActivity's companion extension, with this
                    // activity as the Context receiver.
                    TeamDetailActivity.run { this@MyTeamActivity.start(teamUid, false) }
                    EventTracker.trackClickView("myteam", "teaminfo")
                }
            }
        }
    }

    fun observeViewModels() {
        requestViewModel.getTeamLive().observe(this) { bean ->
            if (bean != null) {
                binding.teamNameText.text = bean.title
                binding.teamIconImage.setImageResource(
                    TeamIconHelper.getIconRes(bean.icon, TeamIconHelper.getIcons())
                )
            }
        }

        teamViewModel.heartListData.observe(this) {
            // An empty list shows the empty layout. A non-empty list scrolls to its last row.
            if (it.second.size == 0) {
                binding.clEmpty.isVisible = true
                adapter.setList(it.second)
            } else {
                binding.clEmpty.isVisible = false
                adapter.setList(it.second)
                binding.recyclerView.scrollToPosition(it.second.size - 1)
            }

            it.first.run {
                // The max is set before progress, so the progress value is not clamped against a
                // stale max. "3/5" means 3 hearts received of 5.
                binding.progressBar.max = totalCount
                binding.progressBar.progress = finishedCount
                binding.timeText.text = "$finishedCount/$totalCount"

                // A request with totalCount 0 would read 0/0 and count as complete without this
                // check. For example, 5/5 shows the complete style and 3/5 stays green.
                if (totalCount > 0 && totalCount == finishedCount) {
                    binding.progressBar.progressDrawable =
                        resources.getDrawable(R.drawable.bg_progress_complete, null)
                    binding.nameText.text = getString(R.string.best_hope)
                } else {
                    binding.progressBar.progressDrawable =
                        resources.getDrawable(R.drawable.bg_progress_green, null)
                }

                // A request is still cooling down: lock the button and show the remaining time
                if (surplusTime > 0) {
                    requestString = getString(R.string.request)
                    binding.btnRequest.isEnabled = false
                    // A weak reference keeps the singleton manager from holding the activity
                    // alive.
                    val tickWeakReference = WeakReference<CountDownManager.CountDownListener>(this@MyTeamActivity)
                    tickListener = tickWeakReference
                    CountDownManager.getInstance()
                        .setEndTime(System.currentTimeMillis().plus(surplusTime.toLong()))
                    CountDownManager.getInstance().addListener(tickWeakReference)
                }
            }
        }

        teamViewModel.helpSuccess.observe(this) {
            if (it) {
                // The row is updated in place rather than reloaded: it is marked helped and its
                // finishedCount goes up by one. Both casts read the same list element.
                val bean = adapter.data[selectedIndex] as HeartListBean
                bean.isHelped = 1
                var item = adapter.data[selectedIndex] as HeartListBean
                item.finishedCount = item.finishedCount + 1
                adapter.notifyItemChanged(selectedIndex)

                // After a successful help, the help is recorded and the user's coin count goes up
                // by 5.
                GemLedger.recordStoneHeartHelp(UserManager.userInfo.userId)
                UserManager.updateUserInfo {
                    coin += 5
                }
            }
            // A toast is shown for both outcomes.
            ToastUtils.showShort(if (it) R.string.help_sucess else R.string.help_fail)
        }

        teamViewModel.addSuccess.observe(this) {
            ToastUtils.showShort(if (it) R.string.request_sucess else R.string.request_fail)
            if (it) {
                teamViewModel.heartList()
            }
        }

        // Only the heart view model's load state drives the loading dialog and the failure view.
        teamViewModel.loadState.observe(this) {
            when (it) {
                LoadState.StartLoading -> {
                    loadingDialog?.show(this.supportFragmentManager, "")
                }
                LoadState.LoadingFail -> {
                    loadingDialog?.dismiss()
                    binding.stateView.showFailData()
                }
                LoadState.LoadingSuc -> {
                    loadingDialog?.dismiss()
                    binding.stateView.isVisible = false
                }
                else -> {}
            }
        }
    }

    /**
     * The adapter passes the uid and row position, which are forwarded unchanged.
     */
    override fun invoke(p1: String, p2: Int) {
        requestHelp(p1, p2)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    fun requestHelp(uid: String, position: Int) {
        selectedIndex = position
        teamViewModel.heartHelp(uid)
        EventTracker.trackClickView("myteam", "help")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun leaveTeam(event: RequiredFieldError) {
        // The event is delivered on the main thread. The screen closes only while it is alive and
        // the posted teamUid is empty.
        if (isActivityAlive() && event.teamUid.isEmpty()) {
            finish()
        }
    }
}
