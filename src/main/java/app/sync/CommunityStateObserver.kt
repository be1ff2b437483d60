/*
 * Maps each LoadState it observes onto the loading and error overlays of the screen's binding, so
 * at most one of them is visible after any state.
 */
package app.sync

import android.view.View
import androidx.lifecycle.Observer
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.modules.events.ui.CommunityListActivity

/** Shows the community list screen's loading view while the first page loads and its error view when it fails. */
class CommunityStateObserver(private val activity: CommunityListActivity) : Observer<LoadState> {
    override fun onChanged(value: LoadState) {
        val binding = activity.binding
        when (value) {
            LoadState.StartLoading -> {
                binding.loadingList.root.visibility = View.VISIBLE
                binding.loadingError.root.visibility = View.INVISIBLE
            }
            LoadState.LoadingSuc -> {
                // INVISIBLE rather than GONE keeps the overlays' space in the layout.
                binding.loadingList.root.visibility = View.INVISIBLE
                binding.loadingError.root.visibility = View.INVISIBLE
            }
            else -> {
                binding.loadingList.root.visibility = View.INVISIBLE
                binding.loadingError.root.visibility = View.VISIBLE
            }
        }
    }
}
