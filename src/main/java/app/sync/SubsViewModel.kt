/*
 * Loads the artists the user follows by running the shared loadSubscribed pager with type "artist"
 * on the IO dispatcher. Each page of details goes to the flow, and progress goes to the LiveData.
 */
package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.modules.mine.http.SubDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** The artists (subscribe records of type "artist") that the user follows; see [loadSubscribed]. */
class SubsViewModel : ViewModel() {
    /**
     * The 16-slot buffer lets emit return while a slow collector catches up; with replay 0, pages
     * emitted before anyone collects are lost.
     */
    private val subList = MutableSharedFlow<List<SubDetailResponse>>(extraBufferCapacity = 16)
    private val state = MutableLiveData<LoadState>()

    fun subListFlow(): Flow<List<SubDetailResponse>> = subList

    fun loadState(): LiveData<LoadState> = state

    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            loadSubscribed("artist", subList, state)
        }
    }
}
