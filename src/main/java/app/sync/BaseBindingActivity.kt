/*
 * Sets up the window and view binding for every subclass screen, then hands control to subclass
 * hooks in a fixed order. onCreate sets the status bar style and color, and optional fullscreen
 * immersive mode, before super.onCreate. It then inflates the binding through the constructor's
 * inflate function, sets it as content, calls initView, registers with the event bus when
 * usesEventBus() is true, and finally calls onViewReady. onDestroy unregisters under the same
 * check, and onWindowFocusChanged reapplies fullscreen whenever focus returns.
 */
package app.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ralrilor.game.pbn.common.R
import app.sync.EventBus2 as EventBusHelper

abstract class BaseBindingActivity<T : ViewBinding>(
    private val inflateFun: (LayoutInflater) -> T
) : AppCompatActivity() {
    /**
     * Assigned in onCreate just before initView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: T

    /**
     * 是否需要全屏
     */
    open fun isFullScreen(): Boolean = true

    /**
     * 状态栏是否需要亮色
     */
    open fun isLightStatusBar(): Boolean = true

    /**
     * 状态栏颜色
     */
    open fun getStatusBarColor(): Int = R.color.status_bar

    /**
     * 初始化视图和数据。
     *
     * 必须由子类实现，在 Binding 准备好后调用。
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 页面就绪后调用。
     *
     * 在 initView 和 EventBus 注册完成后触发。
     */
    open fun onViewReady() = Unit

    open fun usesEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isLightStatusBar()) {
            StatusBarHelper.setLightStatusBar(this, true)
        } else {
            StatusBarHelper.setLightStatusBar(this, false)
        }

        StatusBarHelper.setStatusBarColor(this, resources.getColor(getStatusBarColor()), true)

        if (isFullScreen()) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            ImmersiveHelper.applyImmersive(window)
        }

        super.onCreate(savedInstanceState)
        binding = inflateFun(layoutInflater)
        setContentView(binding.root)
        initView(savedInstanceState)

        // usesEventBus() must give the same answer here and in onDestroy, or register and
        // unregister will not pair up.
        if (usesEventBus()) {
            EventBusHelper.register(this)
        }
        onViewReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (usesEventBus()) {
            EventBusHelper.unregister(this)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every regained focus, so the fullscreen flag and immersive state set in onCreate
        // are applied again after another window held focus.
        if (hasFocus && isFullScreen()) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            ImmersiveHelper.applyImmersive(window)
        }
    }

    fun isActivityAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }
}
