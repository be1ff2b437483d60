/*
 * Dialog fragment that edits an existing team's name, open or closed type and required level, then
 * submits the change through TeamViewModel. buildDialog inflates the layout binding in the
 * dialog's setup callback; createContentView then fills the views from the team, routes clicks to
 * onClick and observes the view model's edit-result and invalid-uid streams. The up and down
 * arrows move the required level in steps of five, with the upward step capped at maxRequired.
 * Confirm validates the name, writes the edits into the held team and sends a TeamEditBean; on
 * success the dialog closes and posts the updated team on EventBus2.
 */
package app.sync

import app.sync.ConfigHolder as JourneyDataManager
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.LayoutEditTeamBinding
import com.ralrilor.game.pbn.modules.team.bean.TeamBean
import com.ralrilor.game.pbn.modules.team.bean.TeamEditBean

class TeamEditDialog(private var team: TeamBean) : BaseDialogFragment(), View.OnClickListener {
  private lateinit var dialog: BindingDialog
  /**
   * Assigned inside the BindingDialog setup callback in buildDialog; as a lateinit, reading it
   * before that callback runs throws, so createContentView depends on buildDialog having run
   * first.
   */
  private lateinit var binding: LayoutEditTeamBinding
  /**
   * Level condition being edited; it starts from the team's value and changes only through
   * adjustRequiredLeave.
   */
  private var requiredLeave = 0
  private var maxRequired = 0
  private val viewModel by viewModels<TeamViewModel>()
  override fun createContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) {
    requiredLeave = team.levelCondition
    // The cap is the journey count plus two, so a count of 10 gives a maxRequired of 12.
    maxRequired = JourneyDataManager.journey.count + 1 + 1
    binding.apply {
      codeInput.setText(team.title)
      nameInput.setText(team.description)
      // The switch is on only for type 1; submitEdit writes it back as 1 when on and 2 when off.
      teamSwitch.setState(team.type == 1)
      subtitleText.text = requiredLeave.toString()
      secondIcon.setImageResource(
        TeamIcons.getIconRes(
          team.icon,
          TeamIcons.getIcons()
        )
      )
      ivClose.addClickScale()
      tvConfirm.addClickScale()
      ivUp.addClickScale()
      ivDown.addClickScale()
      ivClose.setOnClickListener(this@TeamEditDialog)
      tvConfirm.setOnClickListener(this@TeamEditDialog)
      tvConfirm.setOnClickListener(this@TeamEditDialog)
      ivUp.setOnClickListener(this@TeamEditDialog)
      ivDown.setOnClickListener(this@TeamEditDialog)
      teamSwitch.setOnClickListener(this@TeamEditDialog)
    }
    // On success the dialog closes and the edited team is broadcast; a toast reports the outcome
    // either way.
    viewModel.getEditResultLive().observe(this) {
      if (it) {
        dismiss()
        EventBus2.post(TeamHolder(team))
      }
      ToastUtils.showShort(
        if (it) R.string.edit_team_success
        else R.string.edit_team_fail
      )
    }
    // A rejected uid shows a warning and moves focus to the name input.
    viewModel.getUidInvalidLive().observe(this) {
      ToastUtils.showShort(R.string.team_uid_invalid)
      binding.nameInput.requestFocus()
    }
    EventTracker.trackEvent("editteam")
  }

  /**
   * Sends a request bean that keeps the team's uid, icon and title and carries the new name, type
   * and level.
   */
  private fun submitEdit() {
    val teamName = binding.nameInput.text.toString()
    // An empty name stops submission before the team is modified or any request is sent.
    if (teamName.isEmpty()) {
      ToastUtils.showShort(R.string.team_name_not_empty)
      binding.nameInput.requestFocus()
      return
    }
    // The held team is updated before the request, so the TeamHolder posted on success already
    // carries the new values.
    team.description = teamName
    team.levelCondition = requiredLeave
    team.type = if (binding.teamSwitch.getState()) 1 else 2
    val beanX = TeamEditBean()
    beanX.uid = team.uid
    beanX.icon = team.icon
    beanX.title = team.title
    beanX.description = teamName
    beanX.type = if (binding.teamSwitch.getState()) 1 else 2
    beanX.levelCondition = requiredLeave
    // This field is filled with maxRequired, not with the journey count itself.
    beanX.userFinishedLevelCount = maxRequired
    viewModel.teamEdit(beanX)
    // Analytics records the switch as open or closed together with the chosen level.
    EventTracker.trackClickView(
      "editteam",
      "confirm",
      mapOf(
        Pair(
          "team_type",
          if (binding.teamSwitch.getState()) "open" else "close"
        ),
        Pair("required_leave", requiredLeave)
      )
    )
  }

  // Steps the required level by 5, capped at the player's finished level count.
  private fun adjustRequiredLeave(increase: Boolean) {
    if (increase) {
      val newRequired = requiredLeave + 5
      // Example: with maxRequired 12 and requiredLeave 10 the step gives 15, which is rejected
      // with a toast and leaves the value at 10.
      if (newRequired > maxRequired) {
        ToastUtils.showShort(R.string.team_max_level_condition)
        return
      }
      requiredLeave = newRequired
    } else {
      // A decrease below five is ignored, so 3 stays 3 rather than going negative.
      if (requiredLeave >= 5) {
        requiredLeave -= 5
      }
    }
    // Runs after any accepted change; the early return on a rejected increase skips it.
    binding.subtitleText.text = requiredLeave.toString()
  }

  override fun onClick(v: View?) {
    // Dispatches by view id; a null or unmatched view does nothing.
    when (v?.id) {
      R.id.iv_close -> {
        ReportHelper.reportLevel2()
        dismiss()
      }

      R.id.tv_confirm -> {
        ReportHelper.reportLevel2()
        submitEdit()
      }

      R.id.iv_down -> {
        adjustRequiredLeave(false)
      }

      R.id.iv_up -> {
        adjustRequiredLeave(true)
      }

      R.id.team_switch -> {
        ReportHelper.reportLevel2()
        // The switch is toggled here by hand from its current state.
        binding.teamSwitch.setState(!binding.teamSwitch.getState())
      }
    }
  }

  override fun buildDialog(): Dialog {
    dialog = BindingDialog(requireContext()) { config, dialog ->
      dialog.setCanceledOnTouchOutside(false)
      binding = LayoutEditTeamBinding.inflate(dialog.layoutInflater)
      config.binding = binding
    }
    return dialog
  }
}
