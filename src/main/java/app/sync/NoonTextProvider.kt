package app.sync

import android.content.Context
import android.content.Intent
import com.ralrilor.game.pbn.modules.splash.ui.SplashActivity
import android.graphics.drawable.Drawable
import android.net.Uri
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendDao
import java.util.Calendar

/**
 * Texts, targets and images of the noon cards: the check-in card and the daily-picture card. Both
 * open the launcher, which routes "LocalMainTab" to the daily tab or the check-in dialog.
 */
object NoonTextProvider {

    fun getTitle(): String = ResourceStringProvider.getString(R.string.notify_checkin_title)

    /** day is the count of days already clocked in, so the reward shown is for day + 1. */
    fun getSubtitle(day: Int): String = ResourceStringProvider.getString(R.string.notify_checkin_subtitle, day + 1)

    /** The same index all day, a different one each day. */
    fun getTodayIndex(): Int {
        val size = ResourceStringProvider.getStringArray(R.array.notify_daily_title_list).size
        return Calendar.getInstance().apply { timeInMillis = Clock.now() }.get(Calendar.DAY_OF_YEAR) % size
    }

    fun getDailyTitle(index: Int): String = ResourceStringProvider.getStringArray(R.array.notify_daily_title_list)[index]

    fun getDailySubtitle(index: Int): String = ResourceStringProvider.getStringArray(R.array.notify_daily_subtitle_list)[index]

    fun getDailyDescription(): String = ResourceStringProvider.getString(R.string.notify_daily_description)

    fun getDailyIntent(context: Context): Intent = mainTabIntent(context, "daily", "daily")

    fun getCheckInIntent(context: Context): Intent = mainTabIntent(context, "check_in", "checkin")

    private fun mainTabIntent(context: Context, tab: String, scene: String): Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("page", "LocalMainTab")
        intent.putExtra("params", tab)
        intent.putExtra("source", "source_notify_card")
        intent.putExtra("notifyScene", scene)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    /** The cover of today's recommended picture, or null while there is none. */
    fun getDailyImageUri(): Uri? = runCatching {
        TodayRecommendDao.getOrCreateTodayRecommend().drawingVo.target?.getThumbnailUri()
    }.getOrNull()

    fun loadDailyImage(context: Context, uri: Uri, onLoaded: (Drawable?) -> Unit) = loadImage(context, uri, onLoaded)

    /** Loads on the main thread (as Glide asks); a failed or cleared load gives null. */
    fun loadImage(context: Context, uri: Uri, onLoaded: (Drawable?) -> Unit) {
        ThreadUtils.runOnUiThread {
            Glide.with(context).load(uri).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = onLoaded(resource)
                override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }
    }
}
