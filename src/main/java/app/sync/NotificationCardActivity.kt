/*
 * Shows a notification card as an activity window whose binding is inflated from the subclass's
 * generic type argument. onCreate sizes the root to 90% of screen width with the subclass's
 * gravity, registers a receiver that finishes the activity when the Home key closes system
 * dialogs, and reports a show event. finish and onDestroy both report a close event, but an atomic
 * flag lets it be sent only once per activity instance. onDestroy also unregisters the receiver.
 */
package app.sync

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.ralrilor.game.pbn.common.viewbinding.inflateBindingWithGeneric
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

abstract class NotificationCardActivity<T : ViewBinding>(layoutId: Int = 0) : Activity() {

    lateinit var binding: T

    abstract fun getGravity(): Int

    abstract fun getCardType(): Int

    private var homeKeyReceiver: HomeKeyReceiver? = null

    /**
     * Set by the first trackClose call, so that finish followed by onDestroy reports one close
     * event, not two.
     */
    private val closeReported = AtomicBoolean(false)

    fun trackClose() {
        if (closeReported.get()) return
        closeReported.set(true)
        EventTracker.instance.trackEvent(
            "notification_card_close",
            mapOf("type" to getCardType())
        )
    }

    fun trackOpen() {
        EventTracker.instance.trackEvent(
            "notification_card_open",
            mapOf("type" to getCardType())
        )
    }

    fun trackShow() {
        EventTracker.instance.trackEvent(
            "notification_card_show",
            mapOf("type" to getCardType())
        )
    }

    override fun finish() {
        super.finish()
        trackClose()
        // Zero for both animation resources means the card disappears with no exit transition.
        overridePendingTransition(0, 0)
    }

    fun registerHomeKeyReceiver() {
        homeKeyReceiver = HomeKeyReceiver(WeakReference(this))
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(homeKeyReceiver, filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // set statusBar to transparent
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = getGravity()
        if (isLandscape) {
            // Example: a 1080-pixel-wide screen gives a card 972 pixels wide.
            params.width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
        } else {
            params.width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
        }
        binding = inflateBindingWithGeneric(this, layoutInflater)
        setContentView(binding.root, params)
        registerHomeKeyReceiver()
        trackShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        trackClose()
        // Null only if registerHomeKeyReceiver never ran; otherwise this releases the receiver
        // registered during onCreate.
        homeKeyReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Holds the activity weakly, so a pending broadcast does not keep a destroyed activity alive.
     * On the Home-key reason it calls finish, which also reports the close event.
     */
    class HomeKeyReceiver(private val activityRef: WeakReference<Activity>) : BroadcastReceiver() {
        private val SYSTEM_DIALOG_REASON_KEY = "reason"
        private val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                if (reason != null) {
                    if (reason == SYSTEM_DIALOG_REASON_HOME_KEY) {
                        // 按下Home键时关闭页面
                        activityRef.get()?.finish()
                    }
                }
            }
        }
    }
}
