package app.sync

import android.app.Activity
import com.ralrilor.game.pbn.modules.user.VipManager
import java.lang.ref.WeakReference

/**
 * The rewarded-ad state the screens ask before offering an ad. No ad network is started in this
 * build, so no rewarded ad is ever ready.
 */
class SubscriptionManager private constructor() {
    private var activity: WeakReference<Activity>? = null

    /** The activity the ads are shown over. */
    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun isRewardReady(): Boolean = false

    fun isBannerAvailable(): Boolean = false

    /** Whether the user holds a VIP subscription (VipManager's state). */
    val isSubscribed: Boolean
        get() = VipManager.isVip

    companion object {
        @JvmField
        val instance = SubscriptionManager()

        @JvmStatic
        fun getInstance(): SubscriptionManager = instance
    }
}
