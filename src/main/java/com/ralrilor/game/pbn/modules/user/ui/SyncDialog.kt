/*
 * Shows a blocking sync overlay that closes itself after five seconds. buildDialog creates and
 * shows a MaterialDialog with a fixed layout, turns off cancelling and swallows the back key.
 * createContentView starts a timer on the fragment's lifecycle scope, and the timer dismisses the
 * overlay if the activity is still alive. Within this class, that timer is the only path that
 * closes the overlay.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.sync.BaseDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

    /**
     * 数据同步浮层
     * desc   :数据同步遮罩
     */

    class SyncDialog : BaseDialogFragment() {
        private lateinit var materialDialog: MaterialDialog

        override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
            // lifecycleScope cancels this coroutine when the fragment is destroyed, so the timer
            // cannot fire after that.
            lifecycleScope.launch {
                // 5s
                delay(5000)
                if (isActivityAlive()) {
                    // dismissAllowingStateLoss does not throw if the state was saved during the
                    // wait.
                    dismissAllowingStateLoss()
                }
            }
        }

        override fun buildDialog(): Dialog {
            materialDialog = MaterialDialog(requireContext()).apply {
                customView(R.layout.dialog_draw_sync_layout, scrollable = false, noVerticalPadding = true, horizontalPadding = false, dialogWrapContent = true)
                maxWidth(res = 2131165443)
                cornerRadius(res = 2131165731)
                // Ties the dialog to this fragment's lifecycle.
                lifecycleOwner(this@SyncDialog)
                show()
            }
            with(materialDialog) {
                // This is set after show(). It stops cancelling by outside touch or back, and
                // isBackKey also consumes the back key events.
                cancelable(false)
                setOnKeyListener(this@SyncDialog::isBackKey)
            }
            return materialDialog
        }

        private fun isBackKey(di : DialogInterface, keyCode: Int, event : KeyEvent): Boolean {
            // Returning true for KEYCODE_BACK consumes both its down and up events; other keys
            // pass through unhandled.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }
