/*
 * Shows either a team or a player leaderboard in one RecyclerView, picked from boardType in
 * observeData, with a summary row for the current user's own entry that is inflated lazily from a
 * ViewStub. Board data flows from LeaderBoardViewModel LiveData into bindTeamBoard or
 * bindPlayerBoard, which fill the summary row and then the list, while loadState codes drive a
 * loading dialog and a full-page state view. On the player board, a tap on a team control reuses a
 * cached TeamBean or asks the view model for one; the teamDetail observer then shows a popup at
 * anchorView. A single lastClickTime acts as a roughly 400 ms debounce shared by every click path,
 * and subclasses supply boardType, reloadData and openTeamDetail.
 */
package app.sync

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.FragmentLeaderBoardListBinding
import com.ralrilor.game.pbn.databinding.ItemPlayerLeaderBoardBinding
import com.ralrilor.game.pbn.databinding.ItemTeamLeaderBoardBinding
import com.ralrilor.game.pbn.modules.leaderboard.adapter.PlayerLeaderBoardAdapter
import com.ralrilor.game.pbn.modules.leaderboard.adapter.TeamLeaderBoardAdapter
import com.ralrilor.game.pbn.modules.leaderboard.bean.PlayerInfoBean
import com.ralrilor.game.pbn.modules.leaderboard.bean.PlayerLeaderBoardBean
import com.ralrilor.game.pbn.modules.leaderboard.bean.TeamInfoBean
import com.ralrilor.game.pbn.modules.leaderboard.bean.TeamLeaderBoardBean
import com.ralrilor.game.pbn.modules.team.bean.TeamBean
import com.ralrilor.game.pbn.modules.team.ui.TeamDetailActivity
import com.ralrilor.game.pbn.modules.user.VipManager

abstract class LeaderBoardListFragment : BaseBindingFragment<FragmentLeaderBoardListBinding>(
    FragmentLeaderBoardListBinding::inflate
) {

    /**
     * Copied into selectedBoardType by observeData; only "leader_team" and "leader_player" set up
     * a list, so any other value leaves the RecyclerView with no adapter.
     */
    abstract val boardType: String
    var selectedBoardType: String = "leader_team"

    protected val viewModel: LeaderBoardViewModel by viewModels()
    private val dialogHolder by lazy { ListDialogHolder() }
    /**
     * Keyed by TeamBean.uid and filled by the teamDetail observer; it has no eviction and lives as
     * long as the fragment instance.
     */
    private val teamCache = mutableMapOf<String, TeamBean>()
    /**
     * Shared by all click handlers, so an accepted tap in one handler also blocks taps in the
     * others for about 400 ms.
     */
    private var lastClickTime = 0L
    /**
     * Both bindings are assigned by the ViewStub inflate listeners and cleared in onDestroyView,
     * so a recreated view inflates its stub again.
     */
    var teamInfoBinding: ItemTeamLeaderBoardBinding? = null
    var playerInfoBinding: ItemPlayerLeaderBoardBinding? = null
    private val popupOffsetX by lazy { resources.getDimension(R.dimen.dp2).toInt() }
    private val popupGapBottom by lazy { resources.getDimension(R.dimen.dp8).toInt() }
    private val popupGapTop by lazy { resources.getDimension(R.dimen.dp12).toInt() }
    private val teamSummary by lazy { resources.getString(R.string.leader_board_team_info_title) }
    private val playerSummary by lazy { resources.getString(R.string.leader_board_player_info_title) }
    /**
     * Created on first use and reused; anchorView is set by the player-board taps and reset to
     * null by the dialog's dismiss listener.
     */
    private var popupWindow: TeamPopupWindow? = null
    private var anchorView: View? = null

    protected fun dismissDialogNow() {
        dialogHolder.dismiss()
    }

    /**
     * Adds an empty footer whose height comes from dp140, giving extra scroll room after the last
     * row.
     */
    open fun createPlayerAdapter(): BaseBindingQuickAdapter<PlayerInfoBean, ItemPlayerLeaderBoardBinding> {
        return PlayerLeaderBoardAdapter().also {
            it.addFooterView(createFooterView())
        }
    }

    open fun createTeamAdapter(): BaseBindingQuickAdapter<TeamInfoBean, ItemTeamLeaderBoardBinding> {
        return TeamLeaderBoardAdapter().also {
            it.addFooterView(createFooterView())
        }
    }

    private fun createFooterView(): View {
        return View(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.dp140).toInt()
            )
        }
    }

    /**
     * The shared header chrome follows visible, while the row of the other type is always hidden;
     * rows not yet inflated are skipped by the safe calls.
     */
    private fun setInfoVisibility(visible: Boolean, isTeam: Boolean) {
        binding.viewInfoBg.isVisible = visible
        binding.viewInfoLogo.isVisible = visible
        binding.tvInfoTitle.isVisible = visible
        if (isTeam) {
            teamInfoBinding?.root?.isVisible = visible
            playerInfoBinding?.root?.isVisible = false
        } else {
            teamInfoBinding?.root?.isVisible = false
            playerInfoBinding?.root?.isVisible = visible
        }
    }

    private fun showPlayerInfo(player: PlayerInfoBean?) {
        // A null entry or an empty uid hides the whole summary area instead of showing stale
        // values.
        if (player == null || player.userUid.isEmpty()) {
            setInfoVisibility(visible = false, isTeam = false)
            return
        }
        // A ViewStub inflates only once, so this null check keeps a second call from inflating
        // again; the listener runs during inflate(), so playerInfoBinding is already set for the
        // lines below.
        if (playerInfoBinding == null) {
            binding.viewStubHeader.setOnInflateListener { _, inflated ->
                playerInfoBinding = ItemPlayerLeaderBoardBinding.bind(inflated)
            }
            binding.viewStubHeader.inflate()
        }
        playerInfoBinding?.ivRankBadge?.setImageResource(LeaderBoardResources.badgeRes(player.winCount))
        // Counts above 100 show "...", so 101 becomes "..." while 100 stays "100".
        val winText = if (player.winCount > 100) {
            "..."
        } else {
            "${player.winCount}"
        }
        playerInfoBinding?.tvRankBadge?.text = winText
        // The name comes from UserSession, not from the bean.
        playerInfoBinding?.tvUserName?.text = UserSession.getUserInfo().nickName
        // The gold gradient style applies when the entry's level is 1 or when VipManager reports
        // the local user as VIP; otherwise the normal background and grey text are used.
        if (player.level == 1 || VipManager.isVip) {
            playerInfoBinding?.root?.setBackgroundResource(R.drawable.leader_board_self_info_top_head_vip_bg)
            playerInfoBinding?.tvUserName?.setGradientColors(
                Color.parseColor("#FDD449"),
                Color.parseColor("#FEA000")
            )
        } else {
            playerInfoBinding?.root?.setBackgroundResource(R.drawable.leader_board_self_info_top_head_normal_bg)
            playerInfoBinding?.tvUserName?.setTextColor(Color.parseColor("#333333"))
        }
        playerInfoBinding?.tvScore?.text = "${player.stars}"
        playerInfoBinding?.tvRank?.text = "${player.order}"
        // The team icon and its tap handlers are only set when avatarUrl is non-empty; otherwise
        // the icon image is cleared.
        if (player.avatarUrl.isNotEmpty()) {
            playerInfoBinding?.ivTeamIcon?.setImageResource(
                LeaderBoardResources.avatarRes(player.avatarUrl, LeaderBoardResources.defaultAvatar())
            )
            playerInfoBinding?.ivTeamIcon?.setOnClickListener {
                // Opens the popup for this player's team anchored to the header icon, with
                // fromLeader false so it is placed above the icon.
                loadPlayerPopup(player.teamUid)
            }
            playerInfoBinding?.tvTeamName?.setOnClickListener {
                loadPlayerPopup(player.teamUid)
            }
        } else {
            playerInfoBinding?.ivTeamIcon?.setImageDrawable(null)
        }
        playerInfoBinding?.tvTeamName?.text = player.countryCode
        binding.tvInfoTitle.text = playerSummary
        setInfoVisibility(visible = true, isTeam = false)
    }

    private fun showTeamInfo(team: TeamInfoBean?) {
        if (team == null || team.teamUid.isEmpty()) {
            setInfoVisibility(visible = false, isTeam = true)
            return
        }
        if (teamInfoBinding == null) {
            // Same one-time inflate pattern as the player row, but through footerStub; the detail
            // click listener is set again on every call so it opens the current team.
            binding.viewStubFooter.setOnInflateListener { _, inflated ->
                teamInfoBinding = ItemTeamLeaderBoardBinding.bind(inflated)
            }
            binding.viewStubFooter.inflate()
        }
        // The listener is reset on every call so it captures the current team; an accepted tap
        // starts TeamDetailActivity and then also calls the subclass's openTeamDetail.
        teamInfoBinding?.tvTeamDetail?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 400) {
                lastClickTime = now
                val teamUid = team.teamUid
                activity?.let { context ->
                    TeamDetailActivity.run { context.start(teamUid, true) }
                }
                openTeamDetail(teamUid)
            }
        }
        // The team badge is picked by rank order, while the player row picks it by winCount.
        teamInfoBinding?.ivRankBadge?.setImageResource(LeaderBoardResources.badgeRes(team.order))
        val orderText = if (team.order > 100) {
            "..."
        } else {
            "${team.order}"
        }
        teamInfoBinding?.tvRankBadge?.text = orderText
        teamInfoBinding?.ivTeamIcon?.setImageResource(LeaderBoardResources.avatarRes(team.icon, LeaderBoardResources.defaultAvatar()))
        teamInfoBinding?.tvTeamName?.text = team.title
        // For example, 3 members out of 5 shows "3/5".
        val memberTotal = "${team.memberCount}/${team.totalCount}"
        teamInfoBinding?.tvMemberCount?.text = memberTotal
        teamInfoBinding?.tvScore?.text = "${team.score}"
        binding.tvInfoTitle.text = teamSummary
        setInfoVisibility(visible = true, isTeam = true)
    }

    /**
     * groupName is a team uid; the debounce here also rejects a tap at exactly 400 ms.
     */
    private fun loadPlayerPopup(groupName: String) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime <= 400) {
            return
        }
        lastClickTime = now
        anchorView = playerInfoBinding?.ivTeamIcon
        val cached = teamCache[groupName]
        if (cached != null) {
            // A cached team is posted straight into teamDetail, so the same observer path shows
            // the popup without a network load; postValue delivers it later on the main thread.
            viewModel.teamDetail.postValue(Pair(false, cached))
        } else {
            viewModel.loadTeamDetail(groupName, false)
        }
    }

    override fun initData() {
        reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        teamInfoBinding = null
        playerInfoBinding = null
    }

    /**
     * Wires only the join button; the observer takes the third element of the board triple, and it
     * is bound to viewLifecycleOwner, so updates stop with the view.
     */
    protected fun setupTeamList() {
        val adapter = createTeamAdapter()
        binding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.btn_join_team)
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onTeamChildClick(quickAdapter, view, position)
        }
        viewModel.teamLeaderBoard.observe(viewLifecycleOwner) {
            bindTeamBoard(adapter, it.third)
        }
    }

    /**
     * Only the player board observes teamDetail, so team popups appear only on this board.
     */
    protected fun setupPlayerList() {
        val adapter = createPlayerAdapter()
        binding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.iv_team_btn, R.id.tv_team_btn)
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onPlayerChildClick(quickAdapter, view, position)
        }
        viewModel.playerLeaderBoard.observe(viewLifecycleOwner) {
            bindPlayerBoard(adapter, it.third)
        }
        viewModel.teamDetail.observe(viewLifecycleOwner) { data ->
            val fromLeader = data.first
            val team = data.second
            // A null team means the lookup found nothing; the toast is shown only if a tap is
            // still waiting, which is when anchorView is set.
            if (team == null) {
                dismissDialogNow()
                if (anchorView != null) {
                    ToastUtils.showShort(R.string.common_team_dismiss)
                }
            } else {
                teamCache[team.uid] = team
                // The anchor is read before dismissDialogNow, because the dismiss listener sets
                // anchorView to null.
                val anchor = anchorView
                if (anchor != null) {
                    dismissDialogNow()
                    showTeamPopup(team, anchor, fromLeader)
                }
            }
        }
    }

    /**
     * Only the join button counts; an empty list or an item that is not a TeamInfoBean ends the
     * call after the debounce time has been updated.
     */
    private fun onTeamChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.btn_join_team) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 400) {
            return
        }
        lastClickTime = now
        val list = adapter.data
        if (list.isEmpty()) {
            return
        }
        val item = list[position]
        if (item !is TeamInfoBean) {
            return
        }
        val teamUid = item.teamUid
        activity?.let { context ->
            TeamDetailActivity.run { context.start(teamUid, true) }
        }
        openTeamDetail(teamUid)
    }

    /**
     * The debounce is checked first, but lastClickTime is only updated once the item has a
     * non-empty team uid, so taps on invalid rows do not start a new debounce window.
     */
    private fun onPlayerChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val viewId = view.id
        if (viewId != R.id.iv_team_btn && viewId != R.id.tv_team_btn) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 400) {
            return
        }
        val list = adapter.data
        if (list.isEmpty()) {
            return
        }
        val item = list[position]
        if (item !is PlayerInfoBean) {
            return
        }
        val groupName = item.teamUid
        if (groupName.isEmpty()) {
            return
        }
        lastClickTime = now
        // The tapped row view becomes the anchor, and true is passed so the popup is placed below
        // it.
        anchorView = view
        val cached = teamCache[groupName]
        if (cached != null) {
            viewModel.teamDetail.postValue(Pair(true, cached))
        } else {
            viewModel.loadTeamDetail(groupName, true)
        }
    }

    /**
     * The summary row is refreshed even for null data, which hides it; the list and dialog success
     * state change only for a non-empty list, so an empty result keeps the previous rows.
     */
    private fun bindTeamBoard(
        adapter: BaseBindingQuickAdapter<TeamInfoBean, ItemTeamLeaderBoardBinding>,
        data: TeamLeaderBoardBean?
    ) {
        showTeamInfo(data?.myInfo)
        if (data != null && data.teamList.isNotEmpty()) {
            adapter.setList(data.teamList)
            dialogHolder.setSuccessState(true)
        }
    }

    private fun bindPlayerBoard(
        adapter: BaseBindingQuickAdapter<PlayerInfoBean, ItemPlayerLeaderBoardBinding>,
        data: PlayerLeaderBoardBean?
    ) {
        showPlayerInfo(data?.myInfo)
        if (data != null && data.userList.isNotEmpty()) {
            adapter.setList(data.userList)
            dialogHolder.setSuccessState(true)
        }
    }

    /**
     * The dismiss listener and state observers are attached before the board-specific setup, which
     * needs the binding to exist already.
     */
    override fun observeData() {
        dialogHolder.setOnDismissListener {
            anchorView = null
        }
        // Codes 1 and 2 swap the dialog for the full-page no-network or error view, 4 opens the
        // dialog, 0 closes it, and any other code is ignored.
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            when (state) {
                1 -> {
                    dismissDialogNow()
                    binding.pageStateView.showNetwork()
                }
                2 -> {
                    dismissDialogNow()
                    binding.pageStateView.showFailData()
                }
                4 -> showDialog()
                0 -> dismissDialogNow()
                else -> Unit
            }
        }
        binding.pageStateView.setPageStateListener(object : PageStateListener { override fun onStateClick(state: Int) {
            // The state view is hidden on any click, even for states that do not reload.
            binding.pageStateView.isVisible = false
            // states 1 and 2 trigger a reload on retry
            when (state) {
                1, 2 -> reloadData()
            }
        } })
        selectedBoardType = boardType
        when (selectedBoardType) {
            "leader_team" -> setupTeamList()
            "leader_player" -> setupPlayerList()
        }
    }

    /**
     * Skipped when the fragment has no activity; the dialog is shown on the activity's fragment
     * manager with an empty tag.
     */
    private fun showDialog() {
        activity?.supportFragmentManager?.let {
            dialogHolder.show(it, "")
        }
    }

    /**
     * 展示组队弹窗
     */
    private fun showTeamPopup(team: TeamBean, anchor: View, fromLeader: Boolean) {
        // The popup keeps the fromLeader value it was built with, so setFromLeader is called on
        // every show; its callback sends the chosen team id to openTeamDetail.
        if (popupWindow == null) {
            popupWindow = TeamPopupWindow(requireContext(), fromLeader) { teamId ->
                openTeamDetail(teamId)
            }
        }
        popupWindow?.setFromLeader(fromLeader)
        popupWindow?.bindTeam(team)
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Uses the anchor's top edge in window coordinates: if the anchor's top is at y 1000 and
        // popupGapBottom is 16 px, a row tap gives 1016, while a header tap subtracts popupGapTop
        // instead.
        val offsetY = if (fromLeader) {
            location[1] + popupGapBottom
        } else {
            location[1] - popupGapTop
        }
        // With TOP|START gravity, the offsets are measured from the window's top-start corner, and
        // x is moved left by popupOffsetX from the anchor's left edge.
        popupWindow?.showAtLocation(
            anchor,
            Gravity.TOP or Gravity.START,
            location[0] - popupOffsetX,
            offsetY,
        )
    }

    /**
     * Called from initData and from the retry in states 1 and 2 of the page-state view.
     */
    abstract fun reloadData()

    /**
     * Called after TeamDetailActivity is started from the join button or the summary row, and on
     * its own from the popup callback.
     */
    abstract fun openTeamDetail(teamId: String)
}
