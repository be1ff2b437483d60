package app.sync

import android.app.Activity
import com.ralrilor.game.pbn.db.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks for the in-app review once: nothing happens after the rating dialog has been shown. */
class RatingDialogCoroutine(
    private val activity: Activity,
    private val viewModel: FillColorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (KeyValueStore.getBoolean("has_show_rating_dialog", false)) {
            return
        }
        withContext(Dispatchers.Main) {
            viewModel.checkGooglePlayServices(activity)
        }
    }
}
