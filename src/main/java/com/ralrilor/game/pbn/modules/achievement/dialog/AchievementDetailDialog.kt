/*
 * Shows an earned achievement's medal, title and description, plus the next tier's description
 * when its target is not lower than the current one. All values arrive as constructor parameters.
 * createDialog builds the MaterialDialog with transparent window and view backgrounds and stores
 * it. initView then reads it, binds the views, sizes the root layout to the screen and calls
 * initData. initData passes each target number with the same color to highlight before setting the
 * text.
 */
package com.ralrilor.game.pbn.modules.achievement.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.DimenResolver
import app.sync.clickListener
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import app.sync.highlight
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

/**
 * targetCount and nextTarget are the numbers highlighted inside achievementDesc and
 * nextAchievementDesc, and comparing them decides whether the next-tier rows appear.
 */
class AchievementDetailDialog(
    var medalImage: Int = 0,
    var achievementName: String = "",
    var achievementDesc: String = "",
    var nextAchievementDesc: String = "",
    var targetCount: Int = 0,
    var nextTarget: Int = 0
) : BaseDialogFragment() {
    private lateinit var ivClose: ImageView
    private lateinit var ivAchievementMedal: ImageView
    private lateinit var tvAchieveTitle: TextView
    private lateinit var tvAchieveDesc: TextView
    private lateinit var tvShare: TextView
    private lateinit var tvNextAchievement: TextView
    private lateinit var tvNextAchievementDesc: TextView
    private lateinit var materialDialog: MaterialDialog

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        materialDialog.getCustomView().apply {
            ivClose = this.findViewById(R.id.iv_close)
            ivAchievementMedal = this.findViewById(R.id.iv_achievement_medal)
            tvAchieveTitle = this.findViewById(R.id.tv_achieve_title)
            tvAchieveDesc = this.findViewById(R.id.tv_achieve_desc)
            tvShare = this.findViewById(R.id.tv_share)
            tvNextAchievement = this.findViewById(R.id.tv_next_achievement)
            tvNextAchievementDesc = this.findViewById(R.id.tv_next_achievement_desc)
            val rootView: ConstraintLayout = this.findViewById(R.id.rootView)
            // Stretch the root layout to the full screen size
            rootView.layoutParams.width = DimenResolver.width()
            rootView.layoutParams.height = DimenResolver.height()
            // Runs only after every lateinit view above is assigned, because calling it earlier
            // would throw an uninitialized-property exception.
            initData()
        }
    }

    override fun createDialog(): Dialog {
        // DetailDialogStyle passes zeros to DialogSizeBase, so the only width limit set here is
        // maxWidth with dimen_315.
        materialDialog = MaterialDialog(requireContext(), DetailDialogStyle())
                .customView(
                    R.layout.dialog_achievement_detail,
                    scrollable = false,
                    noVerticalPadding = true,
                    horizontalPadding = false
                )
                .maxWidth(res = R.dimen.dimen_315)
                .apply {
                    // Both the window and the dialog view lose their backgrounds, so only the
                    // custom layout's own drawing shows.
                    this.getWindow()?.setBackgroundDrawableResource(R.color.transparent)
                    this.view.setBackgroundResource(R.color.transparent)
                }
                .lifecycleOwner(this)
                .show {
                }
        // Cancel is off, and back is handled by the key listener, which dismisses the fragment and
        // consumes the key.
        materialDialog.cancelable(false)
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
        // The same color is used to highlight both target numbers.
        val defaultColor = ResourcesCompat.getColor(resources, R.color.color_421C62, null)
        // The next achievement is shown only when its target is not below the current one
        if (nextTarget >= targetCount) {
            // Equal targets also show the rows: with targetCount 10, a nextTarget of 10 or 20
            // shows them and a nextTarget of 5 hides them.
            tvNextAchievement.visibility = View.VISIBLE
            tvNextAchievementDesc.visibility = View.VISIBLE
        } else {
            tvNextAchievement.visibility = View.GONE
            tvNextAchievementDesc.visibility = View.GONE
        }
        ivAchievementMedal.setImageResource(medalImage)
        tvAchieveTitle.text = achievementName
        // The target goes in as its decimal string, so 10 becomes "10", together with
        // defaultColor, and the returned text is set as it is.
        val achieveDesc = achievementDesc.highlight(targetCount.toString(), defaultColor)
        tvAchieveDesc.text = achieveDesc
        // Repeats the visibility test so that the hidden rows' text is left unset when the next
        // target is lower.
        if (nextTarget >= targetCount) {
            val nextAchieveDesc = nextAchievementDesc.highlight(nextTarget.toString(), defaultColor)
            tvNextAchievementDesc.text = nextAchieveDesc
        }
    }


    /**
     * Both tvShare and ivClose are bound to the same lambda, but it acts only on iv_close, which
     * dismisses.
     */
    override fun onLazyClick() {
        super.onLazyClick()
        val clickListener = { v: View ->
            when (v.id) {
                R.id.iv_close -> {
                    dismiss()
                }
            }
        }
        arrayOf<View>(tvShare, ivClose).clickListener(clickListener)
    }
}
