/*
 * Base activity that makes the window fullscreen with content drawn under a transparent status
 * bar, and inflates the view binding for type T. onCreate runs in a fixed order: window setup,
 * super.onCreate, binding inflation, initView, optional EventBus registration, then initListeners.
 * Because of that order, subclasses can use binding in both hooks. Registration and unregistration
 * in onDestroy both depend on usesEventBus, and fullscreen is applied again whenever the window
 * regains focus.
 */
package com.ralrilor.game.pbn.common.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ralrilor.game.pbn.common.R
import com.ralrilor.game.pbn.common.viewbinding.inflateBindingWithGeneric
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivity
import org.greenrobot.eventbus.EventBus
import app.sync.StatusBarHelper
import app.sync.ImmersiveHelper as ViewUtils

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window and status bar setup happen before super.onCreate and setContentView, so the
        // first layout already extends under the status bar.
        StatusBarHelper.setup(this, true)
        fullScreenAndStatusBar()
        super.onCreate(savedInstanceState)
        binding = inflateBindingWithGeneric(this, layoutInflater)
        setContentView(binding.root)
        initView(savedInstanceState)
        if (usesEventBus()) {
            // The isRegistered check avoids a second register call, which EventBus rejects for a
            // subscriber it already holds.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
        initListeners()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initListeners() {
    }

    open fun usesEventBus(): Boolean {
        // By default only ColoringActivity subscribes. Other subclasses must override this to
        // receive events, and the answer must stay the same between onCreate and onDestroy.
        return this is ColoringActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        if (usesEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus changes can bring the system bars back, so fullscreen and immersive mode are
        // applied again each time focus returns.
        if (hasFocus) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            ViewUtils.applyImmersiveMode(window)
        }
    }

    /**
     * False once finish has been called or the activity is destroyed; callers can check it before
     * touching the UI.
     */
    val isAlive: Boolean
        get() = !isFinishing && !isDestroyed

    private fun fullScreenAndStatusBar() {
        val color = resources.getColor(R.color.transparent)
        // 透明状态栏，内容延伸到状态栏下方
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val uiOptions = decorView.systemUiVisibility
            var newUiOptions = uiOptions
            newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            newUiOptions = newUiOptions or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = newUiOptions
            statusBarColor = Color.TRANSPARENT
        }

        setStatusBarBackgroundColor(color)

        // window 全屏
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        ViewUtils.applyImmersiveMode(window)
    }

    private fun setStatusBarBackgroundColor(color: Int) {
        window.apply {
            val decor = decorView as ViewGroup
            // The tag lets repeated calls reuse one status bar view instead of adding another each
            // time, and a hidden one is made visible again.
            var mStatusBarView = decor.findViewWithTag<View>("TAG_STATUS_BAR")
            if (null != mStatusBarView) {
                if (mStatusBarView.visibility == View.GONE) {
                    mStatusBarView.visibility = View.VISIBLE
                }
                mStatusBarView.setBackgroundColor(color)
            } else {
                mStatusBarView = View(context)
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarHelper.getStatusBarHeight()
                )
                mStatusBarView.layoutParams = lp
                mStatusBarView.setBackgroundColor(color)
                mStatusBarView.tag = "TAG_STATUS_BAR"
                decor.addView(mStatusBarView)
            }
        }
    }
}
