/*
 * Runs a team-creation screen where the user picks an icon, steps a required level up or down in
 * fives, toggles the team open or closed, and enters a name and description. A submit needs at
 * least 900 gems, otherwise it opens the not-enough-gems screen. initView must run before any
 * click or callback: it loads the icon map, sets the level cap, creates the loading dialog and
 * registers the observers. A valid submit shows the loading dialog and calls teamCreate. The
 * create-result observer then dismisses it and either reports failure or records the spend,
 * deducts 900 coins locally, opens the new team and finishes the activity.
 */
package com.ralrilor.game.pbn.modules.team.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentTeamCreateBinding
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import com.ralrilor.game.pbn.modules.team.bean.TeamDataBean
import app.sync.BaseBindingFragment2
import app.sync.ConfigHolder
import app.sync.EventBus2
import app.sync.EventTracker
import app.sync.GemLedger
import app.sync.IconPickerDialog
import app.sync.LoadingDialog
import app.sync.ReportHelper
import app.sync.RequiredFieldError
import app.sync.TeamIcons
import app.sync.TeamViewModel
import app.sync.UserSession
import app.sync.ViewArrayUtils
import app.sync.addClickScale

/**
 * The class implements (String, Int) -> Unit so it can be passed directly to IconPickerDialog as
 * its selection callback, and invoke forwards the choice to applyIcon.
 */
class TeamCreateFragment : BaseBindingFragment2<FragmentTeamCreateBinding>(
    FragmentTeamCreateBinding::inflate
), (String, Int) -> Unit {

    private val viewModel by viewModels<TeamViewModel>()

    private var progressDialog: LoadingDialog? = null

    /**
     * Makes the page view tracked once per fragment instance rather than on every onResume.
     */
    private var reportedShown = false

    // icons
    private lateinit var icons: Map<String, Int>
    /**
     * Holds the currently selected icon key, not just the initial one. It must be a key of icons,
     * or the !! lookups throw.
     */
    private lateinit var defaultIcon: String

    // required level
    private var requiredLeave = 0
    /**
     * requiredLeave moves in steps of 5 from 0 and may not exceed maxLeave. For example, with
     * journey count 10, maxLeave is 12, so 0, 5 and 10 are reachable and 15 is refused.
     */
    private var maxLeave = 0

    // gems
    private var ownedGems = 0

    override fun initListeners() {
        super.initListeners()

        val views = arrayOf<View>(binding.clBtn, binding.ivDown, binding.ivUp, binding.arrowImage, binding.coverImage, binding.switchButton)
        ViewArrayUtils.setOnClickListeners(views) {
            when(it.id) {
                binding.arrowImage.id, binding.coverImage.id -> {
                    ReportHelper.reportLevel2()
                    val dialog = IconPickerDialog(defaultIcon, icons, this)
                    dialog.show(parentFragmentManager, "")
                }

                binding.ivDown.id -> {
                    ReportHelper.reportLevel2()
                    adjustLeave(false)
                }

                binding.ivUp.id -> {
                    ReportHelper.reportLevel2()
                    adjustLeave(true)
                }

                binding.switchButton.id -> {
                    ReportHelper.reportLevel2()
                    binding.switchButton.setState(!binding.switchButton.getState())
                }

                binding.clBtn.id -> {
                    ReportHelper.reportLevel2()
                    EventTracker.trackClickView("teamcreate",
                        "create",
                        mapOf(
                            "team_type" to if (binding.switchButton.getState()) {
                                "open"
                            } else {
                                "colsed"
                            },
                            "own_gem" to ownedGems,
                            "required_leave" to requiredLeave
                        ))

                    // ownedGems changes only when userInfoLiveData emits, so it stays 0 until the
                    // first emission. The 900 passed here matches the 900 coins deducted after a
                    // successful create.
                    if (ownedGems < 900) {
                        activity?.let { a ->
                            NotEnoughGemsActivity.run { a.start(true, 900, ownedGems) }
                        }
                    } else {
                        createTeam()
                    }
                }
            }
        }
    }

    private fun createTeam() {
        // Newlines are collapsed to spaces. The description is checked before the name, so if both
        // are empty only the description error shows and takes focus.
        val desc = binding.inputDescription.text.toString().trim().replace("\n", " ")
        if (desc.isEmpty()) {
            ToastUtils.showShort(R.string.team_error_summary)
            binding.inputDescription.requestFocus()
            return
        }
        val name = binding.inputName.text.toString().trim().replace("\n", " ")
        if (name.isEmpty()) {
            ToastUtils.showShort(R.string.team_error_name)
            binding.inputName.requestFocus()
            return
        }

        val t = TeamDataBean().apply {
            icon = defaultIcon
            title = name
            description = desc
            // 1 when the switch is on, 2 otherwise
            type = if (binding.switchButton.getState()) {
                1
            } else {
                2
            }
            levelCondition = requiredLeave
            // This receives maxLeave, the cap computed in initView.
            userFinishedLevelCount = maxLeave
        }

        // Shown before the request. Both the create-result observer and the uid-invalid observer
        // dismiss it.
        progressDialog?.show(parentFragmentManager, "")

        viewModel.teamCreate(t)
    }

    override fun invoke(iconName: String, drawableId: Int) {
        applyIcon(iconName, drawableId)
    }

    private fun adjustLeave(increase: Boolean) {
        if (increase) {
            if (requiredLeave + 5 > maxLeave) {
                ToastUtils.showShort(R.string.team_error_level)
                return
            }
            requiredLeave += 5

        } else {
            // Decreasing stops at 0 without a message, while increasing past the cap shows
            // team_error_level.
            if (requiredLeave >= 5) {
                requiredLeave -= 5
            }
        }
        binding.titleText.text = requiredLeave.toString()
    }

    private fun applyIcon(iconCode: String, drawableId: Int) {
        defaultIcon = iconCode
        // The image is looked up again from icons by key, so an unknown iconCode throws here.
        binding.arrowImage.setImageResource(icons[defaultIcon]!!)
    }

    private fun observeViewModels() {
        UserSession.userInfoLiveData.observe(this@TeamCreateFragment) {
            // Reads the coin count from UserSession rather than from the emitted value.
            ownedGems = UserSession.getCoin()
        }

        /**
         * @param first 是否成功
         * @param second team id
         */
        viewModel.getCreateResultLive().observe(this@TeamCreateFragment) {
            // success, id
            progressDialog?.dismiss()
            if (!it.first) {
                ToastUtils.showShort(R.string.team_create_failed)
                return@observe
            }

            ToastUtils.showShort(R.string.team_create_success)
            val uid = UserSession.currentUser().userId
            // Runs only on success: record the spend, deduct 900 coins locally, open
            // MyTeamActivity with the returned id, then finish.
            GemLedger.recordCreateTeamStone(uid)

            UserSession.updateUserInfo {
                coin -= 900
            }

            activity?.let { a -> MyTeamActivity.run { a.start(it.second) } }
            activity?.finish()

            // finish() does not stop this block, so the event carrying the new team id is still
            // posted after the activity begins finishing.
            EventBus2.post(RequiredFieldError(it.second))
        }

        viewModel.getUidInvalidLive().observe(this@TeamCreateFragment) { morning ->
            progressDialog?.dismiss()
            // A true value points the error at the description field. A false value points it at
            // the name field.
            if (morning) {
                ToastUtils.showShort(R.string.uid_invalid)
                binding.inputDescription.requestFocus()
            } else {
                ToastUtils.showShort(R.string.user_name_invalid)
                binding.inputName.requestFocus()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested only if the description field actually gains focus.
        if (binding.inputDescription.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.inputDescription, InputMethodManager.SHOW_IMPLICIT)
        }

        if (!reportedShown) {
            EventTracker.trackPageView("teamcreate")
            reportedShown = true
        }
    }

    override fun initView() {
        addClickScale(binding.ivDown)
        addClickScale(binding.ivUp)
        addClickScale(binding.clBtn)

        icons = TeamIcons.getIcons()
        defaultIcon = TeamIcons.getDefaultIcon()
        binding.arrowImage.setImageResource(icons[defaultIcon]!!)

        // The level cap is the journey count plus two, for example 10 gives 12.
        maxLeave = ConfigHolder.journey.count + 1 + 1

        progressDialog = LoadingDialog()

        // Observers are registered last, after progressDialog exists, so their dismiss calls reach
        // a real dialog.
        observeViewModels()
    }
}
