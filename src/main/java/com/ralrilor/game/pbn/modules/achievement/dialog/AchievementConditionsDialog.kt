/*
 * Shows a fixed-width, non-cancelable dialog that explains how to earn one achievement, with its
 * medal, title, description and an action button. The caller sets medalImage, achievementName,
 * achievementDesc and code before showing it. createDialog builds and shows the MaterialDialog and
 * stores it in materialDialog. initView reads that field to find its views, so createDialog must
 * have run first. An empty code closes the dialog at once. The action button reports result 0
 * through mOnCallBack before closing.
 */
package com.ralrilor.game.pbn.modules.achievement.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import app.sync.EventTracker
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.clickListener
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

class AchievementConditionsDialog : BaseDialogFragment() {
    private lateinit var ivClose: ImageView
    private lateinit var ivAchievementMedal: ImageView
    private lateinit var tvAchieveTitle: TextView
    private lateinit var tvAchieveDesc: TextView
    private lateinit var tvAction: TextView
    private lateinit var materialDialog: MaterialDialog
    /**
     * Drawable resource id for the medal, read once by initData, so it must be set before the view
     * is created.
     */
    var medalImage: Int = -1
    var achievementName: String = ""
    var achievementDesc: String = ""
    /**
     * Chooses the action button's label, and an empty value makes initView dismiss the dialog.
     */
    var code: String = ""
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        materialDialog.getCustomView().apply {
            ivClose = this.findViewById(R.id.iv_close)
            ivAchievementMedal = this.findViewById(R.id.iv_achievement_medal)
            tvAchieveTitle = this.findViewById(R.id.tv_achieve_title)
            tvAchieveDesc = this.findViewById(R.id.tv_achieve_desc)
            tvAction = this.findViewById(R.id.tv_action)
            // Dismissing here returns before initData, so the medal and texts are never bound and
            // no page event is tracked.
            if (TextUtils.isEmpty(code)) {
                dismiss()
                return
            }
            // Only achieve_open_app gets the got-it label, and every other non-empty code gets the
            // lets-play label.
            if (code == "achieve_open_app") {
                tvAction.text = this@AchievementConditionsDialog.resources.getString(R.string.alr_got_it)
            } else {
                tvAction.text = this@AchievementConditionsDialog.resources.getString(R.string.lets_play)
            }
            initData()
        }
    }

    override fun createDialog(): Dialog {
        // The width in pixels goes to the style, and the same dimen also caps maxWidth below.
        val width = resources.getDimension(R.dimen.dimen_300).toInt()
        materialDialog = MaterialDialog(requireContext(), ConditionsDialogStyle(width))
            .customView(
                R.layout.view_achievement_conditions_dialog,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            .maxWidth(res = R.dimen.dimen_300)
            .apply { window?.setBackgroundDrawableResource(R.color.transparent) }
            .lifecycleOwner(this)
            .show {
            }
        // With cancel turned off, the key listener below is what handles back.
        materialDialog.cancelable(false)
        // Back dismisses the fragment rather than only the Dialog, and returning true consumes the
        // key, while all other keys return false and pass through.
        materialDialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        return materialDialog
    }

    fun initData() {
        ivAchievementMedal.setImageResource(medalImage)
        tvAchieveTitle.text = achievementName
        tvAchieveDesc.text = achievementDesc
        // The page event is logged each time initData runs, which is once per initView with a
        // non-empty code.
        EventTracker.track("page_achievement_help", emptyMap())
    }

    override fun onLazyClick() {
        super.onLazyClick()
        val clickListener = { v: View ->
            when (v.id) {
                R.id.iv_close -> {
                    dismiss()
                }
                R.id.tv_action -> {
                    // Reports 0 and an empty string to any registered callback before dismissing,
                    // while the close icon dismisses without a callback.
                    mOnCallBack?.onResult(0, "")
                    dismiss()
                }
            }
        }
        arrayOf<View>(tvAction, ivClose).clickListener(clickListener)
    }
}
