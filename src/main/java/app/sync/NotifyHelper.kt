/*
 * Builds the launch intent and picks the text for a notification card. createNotifyIntent opens
 * SplashActivity with fixed extras plus an optional params value from remote config.
 * randomNotifyIndex picks an index into the title array, and getNotifyTitle and getNotifyDesc read
 * their arrays at that index, falling back to entry 0.
 */
package app.sync

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ralrilor.game.pbn.modules.splash.ui.SplashActivity
import kotlin.random.Random
import app.sync.ResourceStringProvider as ResUtils

object NotifyHelper {

    fun createNotifyIntent(context: Context): Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("page", "LabelCode")
        val notificationCardConfig = RemoteConfigManager.instance.notificationCardConfig
        val params = notificationCardConfig.night_code
        if (!TextUtils.isEmpty(params)) {
            intent.putExtra("params", params)
        }
        intent.putExtra("source", "source_notify_card")
        intent.putExtra("notifyScene", "sleep")
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }


    fun randomNotifyIndex(): Int {
        return try {
            val list = ResUtils.getStringArray(2130903056)
            // The upper bound is exclusive. An empty array makes nextInt throw, and the catch
            // returns 0.
            Random.Default.nextInt(0, list.size)
        } catch (e: Exception) {
            0
        }
    }

    fun getNotifyTitle(index: Int): String {
        return try {
            val list = ResUtils.getStringArray(2130903056)
            list[index]
        } catch (e: Exception) {
            ResUtils.getStringArray(2130903056)[0]
        }
    }

    fun getNotifyDesc(index: Int): String {
        return try {
            // The index is bounded only by the title array's size, so when this array is shorter
            // the catch returns its first entry.
            val list = ResUtils.getStringArray(2130903055)
            list[index]
        } catch (e: Exception) {
            ResUtils.getStringArray(2130903055)[0]
        }
    }
}
