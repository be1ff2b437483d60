/*
 * Shows one team's detail page, loaded by the team uid in the launching intent, and lets the
 * viewer join, edit, leave or report it. initView reads the extras, wires the member list, asks
 * TeamViewModel for the detail and then attaches observeViewModel, which renders each team
 * emission and reacts to join, leave, report and loading results. Click handlers in onViewReady
 * route into the same view model, and the leader flag set by each team emission decides whether
 * the join button edits or joins. EventBus subscribers patch the header from a posted TeamHolder
 * or request a join on a SyncEvent, both doing nothing once the activity is no longer alive.
 */
package com.ralrilor.game.pbn.modules.team.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.databinding.ActivityTeamDetailBinding
import com.ralrilor.game.pbn.modules.team.bean.TeamBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sync.BaseBindingActivity
import app.sync.ConfigHolder
import app.sync.EventBus2
import app.sync.EventTracker
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.sync.LoadingDialog
import app.sync.LoginDialogFragment
import app.sync.PageStateListener
import com.chad.library.adapter.base.BaseQuickAdapter
import app.sync.ReportHelper
import app.sync.ReportPopup
import app.sync.RequiredFieldError
import app.sync.SyncEvent
import app.sync.TeamEditDialog
import app.sync.TeamHolder
import app.sync.TeamIcons as TeamIconHelper
import app.sync.TeamMemberAdapter
import app.sync.TeamViewModel
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.addClickScale
import app.sync.dp

class TeamDetailActivity : BaseBindingActivity<ActivityTeamDetailBinding>(ActivityTeamDetailBinding::inflate),
    PageStateListener, ReportPopup.Listener, OnItemClickListener {

    private val viewModel: TeamViewModel by viewModels()
    /**
     * Assigned only by the team observer or by teamOperate; the edit dialog reads it only when
     * isLeader is true, which the observer sets after assigning it.
     */
    private lateinit var teamBean: TeamBean
    private val memberAdapter: TeamMemberAdapter by lazy { TeamMemberAdapter() }
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays false until the first team emission, so a join click before then takes the join path
     * rather than the edit path.
     */
    private var isLeader: Boolean = false
    private var teamUid: String = ""
    private var pendingTeamUid: String = ""
    /**
     * True when the team's type is 1; it picks the label string and, for non-leaders, whether the
     * join button is disabled.
     */
    private var isPublic: Boolean = true
    /**
     * Decides whether a successful join or leave reloads this page in place or navigates to
     * another screen and finishes.
     */
    private var isFromLeader: Boolean = false
    private var reportPopup: ReportPopup? = null

    override fun usesEventBus(): Boolean = true

    companion object {
        /**
         * The extra keys written here must match the ones initView reads back.
         */
        fun Context.start(teamUid: String, isFromLeader: Boolean) {
            val intent = Intent(this, TeamDetailActivity::class.java).apply {
                putExtra("teamUid", teamUid)
                putExtra("isFromLeader", isFromLeader)
            }
            startActivity(intent)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewArrayUtils.setOnClickListeners(
            arrayOf(
                binding.ivClose,
                binding.ivBack,
                binding.tvJoin,
                binding.ivReport,
                binding.tvLeave,
                binding.tvSure,
                binding.tvCancel
            )
        ) { view ->
            when (view.id) {
                // Back and close both end the page the same way.
                R.id.iv_back, com.ironsource.sdk.mediation.R.id.iv_close -> {
                    ReportHelper.reportLevel2()
                    finish()
                }

                // For a leader the join button opens the edit dialog; otherwise a logged-in user
                // sends a join request, and a logged-out one gets the login dialog with action 0.
                R.id.tv_join -> {
                    ReportHelper.reportLevel2()
                    if (isLeader) {
                        TeamEditDialog(teamBean).show(supportFragmentManager, "")
                        EventTracker.logClick("teaminfo", "edit")
                    } else {
                        if (UserSession.hasAccessToken()) {
                            viewModel.joinTeam(teamUid)
                        } else {
                            val loginHint = resources.getString(R.string.join_login_hint)
                            showLoginDialog(loginHint, 0)
                        }

                        EventTracker.logClick("teaminfo", "join")
                    }
                }

                // Toggles the leave confirmation panel; tv_sure confirms the leave and tv_cancel
                // only hides the panel.
                R.id.tv_leave -> {
                    ReportHelper.reportLevel2()
                    binding.clLeave.visibility =
                        if (binding.clLeave.visibility == View.VISIBLE) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                R.id.tv_cancel -> {
                    ReportHelper.reportLevel2()
                    binding.clLeave.visibility = View.GONE
                }

                R.id.iv_report -> {
                    // The popup is built once and reused; team mode is set again before every
                    // show.
                    if (reportPopup == null) {
                        reportPopup = ReportPopup(this, this)
                    }

                    reportPopup?.setTeamMode(true)
                    reportPopup?.showAsDropDown(
                        binding.ivReport,
                        dp(5),
                        -dp(18),
                        Gravity.CENTER
                    )
                    EventTracker.logClick("teaminfo", "report")
                }

                // Hides the confirmation panel before requesting; the outcome arrives through
                // getLeaveResultLive.
                R.id.tv_sure -> {
                    ReportHelper.reportLevel2()
                    binding.clLeave.visibility = View.GONE
                    viewModel.leaveTeam(teamUid)
                    EventTracker.logClick("teaminfo", "leave")
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadingDialog = LoadingDialog()
        // A missing extra becomes an empty uid, which is still passed to getTeamDetail.
        teamUid = intent.getStringExtra("teamUid") ?: ""
        isFromLeader = intent.getBooleanExtra("isFromLeader", false)

        addClickScale(binding.ivClose)
        addClickScale(binding.ivBack)
        addClickScale(binding.tvJoin)
        addClickScale(binding.tvLevel)
        addClickScale(binding.tvSure)
        addClickScale(binding.tvCancel)

        binding.recyclerView.adapter = memberAdapter
        memberAdapter.setOnItemClickListener(this)

        // The request goes out before the observers attach; LiveData hands a new observer its
        // latest value, so a result set before then still reaches them.
        viewModel.getTeamDetail(teamUid)
        binding.pageStateView.setPageStateListener(this)
        // join_team is true only when the stored team uid equals this page's uid.
        EventTracker.trackImpression(
            "teaminfo",
            "",
            mapOf("join_team" to (ConfigHolder.journeyUserInfo().getTeamUid() == teamUid))
        )
        observeViewModel()
    }

    /**
     * Start shows the dialog unless it is already showing; success hides the dialog, the
     * page-state view and the back arrow; failure shows the fail view plus the back arrow so the
     * user can still leave. Null and other states are ignored.
     */
    private fun updateLoadingState(loadState: LoadState?) {
        when (loadState) {
            LoadState.StartLoading -> {
                if (!loadingDialog?.isDialogShowing()!!) {
                    loadingDialog?.show(supportFragmentManager, "teamDetail")
                }
            }

            LoadState.LoadingSuc -> {
                loadingDialog?.dismiss()
                binding.pageStateView.visibility = View.GONE
                binding.ivBack.visibility = View.GONE
            }

            LoadState.LoadingFail -> {
                loadingDialog?.dismiss()
                binding.pageStateView.showFailData()
                binding.ivBack.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Only action 2 acts: it hides the state view and requests the detail again; every other
     * action is ignored.
     */
    override fun onStateClick(action: Int) {
        if (action == 2) {
            binding.pageStateView.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
            viewModel.getTeamDetail(teamUid)
        }
    }

    /**
     * true reports the whole team by teamUid; false sends a member report with pendingTeamUid.
     */
    override fun onReportSelected(isTeam: Boolean) {
        ReportHelper.reportLevel2()
        when (isTeam) {
            true -> {
                viewModel.reportTeam(teamUid)
            }

            else -> {
                viewModel.reportMember(pendingTeamUid)
            }
        }
    }

    /**
     * Runs on the main thread and only while the activity is alive, sending a join request for
     * this page's team.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncData(syncEvent: SyncEvent) {
        if (!isActivityAlive()) {
            return
        }
        viewModel.joinTeam(teamUid)
    }

    /**
     * Updates only the level condition, title and public or private label from the posted team;
     * the member list, icon and leader flag keep their earlier values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teamOperate(teamHolder: TeamHolder) {
        if (!isActivityAlive()) {
            return
        }
        teamBean = teamHolder.team
        binding.statusText.text = "${teamBean.levelCondition}"
        binding.timeText.text = teamBean.title
        binding.labelText.text =
            getString(if (teamBean.type == 1) 2131952556 else 2131951846)
    }

    private fun observeViewModel() {
        // Null emissions are dropped, so the last rendered team stays on screen.
        viewModel.getTeamLive().observe(this) { team ->
            if (team == null) {
                return@observe
            }
            teamBean = team
            isLeader = teamBean.isOwner

            // A null member list becomes an empty list, so the adapter is cleared rather than left
            // stale.
            memberAdapter.setList(teamBean.memberList ?: emptyList())
            binding.imageThree.setImageResource(
                TeamIconHelper.getIconRes(
                    teamBean.icon,
                    TeamIconHelper.getIcons()
                )
            )
            binding.infoText.text = teamBean.description
            binding.timeText.text = teamBean.title
            binding.hintText.text = "${teamBean.score}"
            isPublic = teamBean.type == 1
            binding.statusText.text = "${teamBean.levelCondition}"
            // Activity 1 maps to the high text and 2 to the middle text; any other value shows a
            // blank level.
            val level = when (teamBean.activity) {
                1 -> getString(R.string.high)
                2 -> getString(R.string.middle)
                else -> ""
            }

            // Shown as current over total, for example 12 members of 30 gives "12/30".
            binding.rankText.text = "${teamBean.memberCount}/${teamBean.totalCount}"
            binding.nameText.text = level
            binding.labelText.text =
                getString(if (isPublic) 2131952556 else 2131951846)

            // A leader never sees the report icon but sees leave; the join button is relabelled
            // when the leader is a member and hidden otherwise.
            if (isLeader) {
                binding.ivReport.visibility = View.GONE
                binding.tvLeave.visibility = View.VISIBLE
                if (teamBean.isIncludeMe) {
                    binding.tvJoin.text = getString(2131952007)
                } else {
                    binding.tvJoin.visibility = View.GONE
                }
            } else {
                // Non-leaders lose the report icon only when logged out; join is shown and leave
                // hidden.
                if (!UserSession.hasAccessToken()) {
                    binding.ivReport.visibility = View.GONE
                }
                binding.tvJoin.visibility = View.VISIBLE
                binding.tvLeave.visibility = View.GONE
                // Joining stays enabled only for a public team while the stored team uid is empty or "-1"
                if (!isPublic || (ConfigHolder.journeyUserInfo().getTeamUid().length > 0 && ConfigHolder.journeyUserInfo().getTeamUid() != "-1")) {
                    binding.tvJoin.setBackgroundResource(2131231155)
                    binding.tvJoin.setClickable(false)
                }
            }
        }

        // The pair holds success first and a result code second; the code only picks the toast. On
        // success the joined uid is posted over EventBus2.
        viewModel.getJoinResultLive().observe(this) { result ->
            showJoinToast(result)
            if (result.first) {
                EventBus2.post(RequiredFieldError(teamUid))
                if (!isFromLeader) {
                    // run on MyTeamActivity brings its start(teamUid) into scope, called with this
                    // activity as the Context.
                    MyTeamActivity.run { this@TeamDetailActivity.start(teamUid) }
                    finish()
                } else {
                    viewModel.getTeamDetail(teamUid)
                }
            }
        }

        // The Boolean chooses between the two toast strings, and only a success leads on to
        // exitTeam.
        viewModel.getLeaveResultLive().observe(this) { success ->
            ToastUtils.showShort(if (success) 2131952271 else 2131952270)
            if (success) {
                exitTeam()
            }
        }

        // The popup is closed first, if it is open, so the toast is not shown behind it.
        viewModel.getReportResultLive().observe(this) { success ->
            if (reportPopup?.isShowing == true) {
                reportPopup?.dismiss()
            }
            ToastUtils.showShort(if (success) 2131952679 else 2131952678)
        }

        viewModel.getLoadingState().observe(this) { loadState ->
            updateLoadingState(loadState)
        }
    }

    /**
     * Posts an empty uid, unlike the join path, which posts the team's uid; then opens
     * TeamActivity and finishes, or reloads in place when launched with isFromLeader.
     */
    private fun exitTeam() {
        EventBus2.post(RequiredFieldError(""))
        if (!isFromLeader) {
            startActivity(Intent(this, TeamActivity::class.java))
            finish()
        } else {
            viewModel.getTeamDetail(teamUid)
        }
    }

    /**
     * The hint and action go into the fragment's arguments under the keys loginHint and
     * loginAction.
     */
    private fun showLoginDialog(content: String, type: Int) {
        val loginDialogFragment = LoginDialogFragment()
        val bundle = Bundle().apply {
            putString("loginHint", content)
            putInt("loginAction", type)
        }
        loginDialogFragment.arguments = bundle
        loginDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Code 2 also disables the join button. Code 3 computes level plus 2: level 8 gives 10, below
     * 11, so the first string shows; level 9 gives 11 and picks the second. Codes 1 and 4 have
     * their own strings, and any other code uses the fallback.
     */
    private fun showJoinToast(result: Pair<Boolean, Int>) {
        val message = when (result.second) {
            1 -> getString(2131952253)
            2 -> {
                binding.tvJoin.setClickable(false)
                binding.tvJoin.setBackgroundResource(2131231155)
                getString(2131952242)
            }

            3 -> {
                val req = ConfigHolder.journey.level + 1 + 1
                if (req < 11) {
                    getString(2131952263)
                } else {
                    getString(2131952391)
                }
            }

            4 -> getString(2131952390)
            else -> getString(2131952254)
        }
        ToastUtils.showShort(message)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}
}
