/*
 * Shows a modal dialog announcing an achievement, with a medal image, title, description, an
 * action label and a close icon. buildDialog creates and shows the MaterialDialog with its custom
 * layout and assigns materialDialog. createContentView then finds its views inside that dialog's
 * custom view, so buildDialog must run first. Callers set the achievement fields before the dialog
 * appears, and an empty code closes it at once. The action label reports result 0 to
 * resultListener before dismissing.
 */
package app.sync

import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class AchievementDialog : BaseDialogFragment() {
    private lateinit var ivClose: ImageView
    private lateinit var ivAchievementMedal: ImageView
    private lateinit var tvAchieveTitle: TextView
    private lateinit var tvAchieveDesc: TextView
    private lateinit var tvAction: TextView
    private lateinit var materialDialog: MaterialDialog
    var achievementCode = ""
    var achievementTitle = ""
    var achievementDescription = ""
    /**
     * Passed unchanged to setImageResource by refreshContent.
     */
    var achievementImgResId = -1
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        val contentView = materialDialog.getCustomView()
        ivClose = contentView.findViewById(R.id.iv_close)
        ivAchievementMedal = contentView.findViewById(R.id.iv_achievement_medal)
        tvAchieveTitle = contentView.findViewById(R.id.tv_achieve_title)
        tvAchieveDesc = contentView.findViewById(R.id.tv_achieve_desc)
        tvAction = contentView.findViewById(R.id.tv_action)

        // Views are bound before this check, so an empty code closes the dialog without filling
        // content or logging the view event.
        if (achievementCode.isEmpty()) {
            dismiss()
            return
        }
        // Only the "achieve_open_app" code gets the gm_yes label; every other code shows gm_take.
        if (achievementCode == "achieve_open_app") tvAction.text =
            resources.getString(R.string.gm_yes) else tvAction.text =
            resources.getString(R.string.gm_take)
        refreshContent()
    }

    override fun onContentReady() {
        super.onContentReady()
        // One listener serves both views and branches on the view id.
        ViewArrayUtils.forEachView(tvAction, ivClose) { v ->
            when (v.id) {
                R.id.iv_close -> dismiss()
                R.id.tv_action -> {
                    // Only the action reports a result (code 0, empty payload); the close icon
                    // dismisses silently.
                    resultListener?.onResult(0, "")
                    dismiss()
                }
            }
        }
    }

    private fun refreshContent() {
        ivAchievementMedal.setImageResource(achievementImgResId)
        tvAchieveTitle.text = achievementTitle
        tvAchieveDesc.text = achievementDescription

        // Logged each time content is filled, which happens only when createContentView passes the
        // empty-code check.
        EventTracker.trackView("achievement_help")
    }

    override fun buildDialog(): Dialog {
        val width = resources.getDimension(R.dimen.dialog_existing_colors_width).toInt()
        materialDialog = MaterialDialog(
            requireContext(),
            AchievementDialogParams(width)
        )
        // Sets the hint layout as the dialog's custom view without a scroll container;
        // getCustomView later returns it.
        materialDialog.customView(R.layout.layout_achievement_hint, null, false, true, false)
        materialDialog.view.setBackgroundResource(R.drawable.dialog_bg)
        materialDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_bg)
        materialDialog.lifecycleOwner(this)
        materialDialog.show()
        // With cancelling turned off, the key listener below handles back itself by calling the
        // fragment's dismiss.
        materialDialog.cancelable(false)
        materialDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else {
                false
            }
        }
        return materialDialog
    }

    class AchievementDialogParams(width: Int) : DialogSizeBase(width, 0)
}
