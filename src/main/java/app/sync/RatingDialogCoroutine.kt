/*
 * Starts the rating prompt check on the main thread unless the stored flag is set or the app was
 * installed today. RatingDialogCoroutine wraps it as a coroutine block and ignores its scope.
 */
package app.sync

import android.app.Activity
import com.ralrilor.game.pbn.db.KeyValueStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifyShowRatingDialog(activity: Activity, viewModel: FillColorViewModel) {
    val hasShowDialog = KeyValueStore.instance.getBoolean("has_show_rating_dialog", false)
    // If the lookup fails, install time 0 fails the same-day test, so the check still goes ahead.
    val installTime = try {
        activity.packageManager.getPackageInfo("com.ralrilor.game.pbn", 0).firstInstallTime
    } catch (e: Exception) {
        0L
    }
    if (hasShowDialog || DateUtils.isSameDay(
            installTime,
            System.currentTimeMillis()
        )
    ) {
        return
    }
    //弹出评分窗口
    withContext(Dispatchers.Main) {
        viewModel.checkGooglePlayServices(activity)
    }
}

class RatingDialogCoroutine(
    private val activity: Activity,
    private val viewModel: FillColorViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        notifyShowRatingDialog(activity, viewModel)
    }
}
