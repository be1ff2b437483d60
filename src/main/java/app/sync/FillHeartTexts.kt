package app.sync

import android.content.Context
import android.content.Intent
import com.ralrilor.game.pbn.modules.splash.ui.SplashActivity
import com.ralrilor.game.pbn.R

/** Texts and target of the hearts-refilled card: it opens the events tab, where the journey is. */
object FillHeartTexts {
    fun title(): String = ResourceStringProvider.getString(R.string.notify_fill_heart_title)

    fun description(): String = ResourceStringProvider.getString(R.string.notify_fill_heart_desc)

    fun buildIntent(context: Context): Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("page", "LocalMainTab")
        intent.putExtra("params", "events")
        intent.putExtra("notifyScene", "fillheart")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }
}
