/*
 * Base for small tip windows shown as activities. onCreate inflates the subclass's view binding
 * from its generic type and sizes the content to 90% of the screen's shorter side. The content is
 * placed with the gravity the subclass supplies. While the activity exists, a broadcast receiver
 * listens for system dialogs closing and finishes the activity when the reason is the home key;
 * onDestroy unregisters it. Subclasses must call super.onCreate first, because binding and the
 * content view only exist afterwards.
 */
package com.ralrilor.game.pbn.notification.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.ralrilor.game.pbn.common.viewbinding.inflateBindingWithGeneric
import java.lang.ref.WeakReference
import com.blankj.utilcode.util.ScreenUtils

abstract class BaseNotifyTipActivity<T : ViewBinding> : Activity() {

    lateinit var binding: T

    private var homeKeyReceiver: HomeKeyReceiver? = null

    /**
     * Zero for both animations removes the exit transition, so the tip vanishes at once.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)

        val config = resources.configuration
        val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE

        // The height stays WRAP_CONTENT, so only the width is fixed below.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = getGravity()
        // Width is 90% of the screen's shorter side for the current orientation, truncated by toInt. For
        // example, 1080 gives 972.
        if (isLandscape) {
            layoutParams.width = (ScreenUtils.getScreenHeight() * 0.9f).toInt()
        } else {
            layoutParams.width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
        }
        binding = inflateBindingWithGeneric(this, layoutInflater)
        setContentView(binding.root, layoutParams)

        // The receiver holds the activity only through a WeakReference, so a pending broadcast
        // does not keep a destroyed activity alive. Each onCreate registers a new receiver, and
        // onDestroy removes it.
        homeKeyReceiver = HomeKeyReceiver(WeakReference<Activity>(this))
        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(homeKeyReceiver, intentFilter)
    }

    /**
     * 弹窗的 gravity
     */
    abstract fun getGravity():Int

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers a destroy that happens before onCreate got as far as creating the
        // receiver.
        homeKeyReceiver?.apply {
            unregisterReceiver(this)
        }
    }

    /**
     * 监听Home键的广播
     */
    class HomeKeyReceiver constructor(private var activity: WeakReference<Activity>) : BroadcastReceiver() {
        private val SYSTEM_DIALOG_REASON_KEY = "reason"
        private val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"

        /**
         * The activity finishes only for a close-system-dialogs broadcast whose "reason" extra
         * equals "homekey". Other reasons, a missing reason or an activity that has already been
         * collected do nothing.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
                val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                if (reason != null) {
                    if (reason == SYSTEM_DIALOG_REASON_HOME_KEY) {
                        activity.get()?.apply {
                            this.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }
}
