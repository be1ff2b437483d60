/*
 * Shows a non-dismissable dialog with two choices after login: skip syncing, or merge data now.
 * buildDialog creates the MaterialDialog and its custom view, and createContentView then looks up
 * the two buttons in it. The callers' setters store the game count, sync mode and cloud flag in
 * fields. postSyncEvents reads those fields when it posts, so the setters must be called before
 * the user taps. Each choice saves a merge flag and a login state before the events go out on
 * EventBus2.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sync.AppScope
import app.sync.BaseDialogFragment
import app.sync.EventBus2
import app.sync.EventTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import app.sync.LoginStateEvent
import com.afollestad.materialdialogs.MaterialDialog
import app.sync.MergeDataHelper
import app.sync.SyncEvent
import app.sync.UserSession as UserManager
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import kotlinx.coroutines.launch
import app.sync.ViewArrayUtils.setOnClick
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore

class SyncSelectDialog : BaseDialogFragment() {

    /**
     * Default mode sent in SyncEvent when setSyncMode is never called.
     */
    private var syncMode = 2
    private var includeCloud = false
    private var gameCount = 0

    private lateinit var tvNotSync: View
    private lateinit var tvSyncNow: View
    private lateinit var materialDialog: MaterialDialog

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Relies on buildDialog having assigned materialDialog; a lateinit read before that throws
        // UninitializedPropertyAccessException.
        val contentView = materialDialog.getCustomView()
        tvNotSync = contentView.findViewById(R.id.tv_not_sync)
        tvSyncNow = contentView.findViewById(R.id.tv_sync_now)
        EventTracker.trackView("data_synchronization")

    }

    override fun onContentReady() {
        super.onContentReady()

        setOnClick(
            tvNotSync, tvSyncNow
        ) { view ->
            val id = view.id

            // Skip branch: stores false for the merge flag and the logged-in state, posts both
            // events at once on this thread, then closes.
            if (id == R.id.tv_not_sync) {
                KeyValueStore.putBoolean("select_merge_data", false)
                UserManager.setLoggedIn(false)

                postSyncEvents()

                dismiss()
            } else if (id == R.id.tv_sync_now) {
                KeyValueStore.putBoolean("select_merge_data", true)
                UserManager.setLoggedIn(true)

                // Merge branch: the work runs in AppScope, so dismiss below runs without waiting
                // for it. If startMergeData throws, the Crashlytics handler records it and
                // postSyncEvents is skipped.
                AppScope.launch(
                    CrashlyticsExceptionHandler(CoroutineExceptionHandler.Key)
                ) {
                    MergeDataHelper.startMergeData()

                    // Posted only after startMergeData returns, so listeners see the sync result
                    // once merging has finished.
                    postSyncEvents()
                }
                EventTracker.trackClick("data_synchronization", "synchronize")
                dismiss()

            }

        }
    }

    /**
     * Posts LoginStateEvent before SyncEvent, and both carry the same gameCount value.
     */
    fun postSyncEvents() {
        EventBus2.post(LoginStateEvent(true, gameCount))
        EventBus2.post(SyncEvent(syncMode, includeCloud,gameCount))
    }

    fun setGameCount(count: Int) {
        gameCount = count

    }

    fun setIncludeCloud(include: Boolean){
        includeCloud=include
    }

    fun setSyncMode(mode: Int) {
        syncMode = mode
    }


    /**
     * Calls show() inside apply before the cancel settings below are applied. The dialog cannot be
     * closed by cancelling, an outside touch or the back key, so only the two buttons dismiss it.
     */
    override fun buildDialog(): Dialog {
        materialDialog = MaterialDialog(requireContext()).apply {
            customView(
                R.layout.dialog_select_sync,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false,
                dialogWrapContent = true
            )
            cornerRadius(res = 2131165731)
            lifecycleOwner(this@SyncSelectDialog)
            show()
        }
        materialDialog.cancelable(false)
        materialDialog.cancelOnTouchOutside(false)
        // Consume the back key so the dialog cannot be closed with it
        materialDialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return materialDialog
    }

}
