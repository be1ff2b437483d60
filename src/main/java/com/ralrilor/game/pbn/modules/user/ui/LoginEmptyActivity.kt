/*
 * Carries the sync choice that follows a login. onResult starts this activity with three extras,
 * and initView reads them back and passes them to a SyncSelectDialog. Dismissing that dialog
 * finishes the activity with a pop-out exit animation.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.sync.BaseBindingActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.MyApplication
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.ralrilor.game.pbn.databinding.ActivityLoginEmptyBinding

/**
 * 登录结果承载界面
 */
class LoginEmptyActivity : BaseBindingActivity<ActivityLoginEmptyBinding>(ActivityLoginEmptyBinding::inflate) {

    /**
     * Overwritten in initView; these defaults equal the fallbacks used for missing extras.
     */
    private var platform = 2
    private var isNewUser = false
    private var action = 0


    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras fall back to 2, false and 0.
        platform = intent.getIntExtra("platform", 2)
        isNewUser = intent.getBooleanExtra("isNewUser", false)
        action = intent.getIntExtra("action", 0)
        showSyncDialog(platform, isNewUser, action)
    }

    private fun showSyncDialog(platform: Int, isNewUser: Boolean, action: Int) {
        val dialog = SyncSelectDialog()
        // The values go, in order, to setSyncMode, setIncludeCloud and setGameCount.
        dialog.setSyncMode(platform)
        dialog.setIncludeCloud(isNewUser)
        dialog.setGameCount(action)
        // Any way of closing the dialog also finishes this activity.
        dialog.setDismissListener(DialogInterface.OnDismissListener(this::finishOnDismiss))
        dialog.show(this.supportFragmentManager, "SyncSelectDialog")
    }

    private fun finishOnDismiss(di : DialogInterface?) {
        finish()
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish: no enter animation for the screen below, and scale_pop_out
        // for this one as it leaves.
        overridePendingTransition(0, R.anim.scale_pop_out)
    }

    companion object {
        fun onResult(platform: Int, isNewUser: Boolean, action: Int) {
            // The intent is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
            // needed; Android requires it outside an activity context.
            val intent = Intent(MyApplication.context, LoginEmptyActivity::class.java).apply {
                putExtra("platform", platform)
                putExtra("isNewUser", isNewUser)
                putExtra("action", action)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate, so the orientation hook is applied before the base class
        // initializes the activity.
        ActivityHook.hookOrientation(this)
        super.onCreate(savedInstanceState)
    }

}
