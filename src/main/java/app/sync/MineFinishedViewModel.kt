/*
 * Keeps a user's completed colorings in LiveData. getFinishData loads the list on the IO
 * dispatcher, refreshes collected states and posts the list. Edits made elsewhere are queued by
 * coloring id through putEntity, and updateMapData merges them into the last loaded list, moving
 * finished entries to the front and dropping unfinished ones.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineFinishedViewModel : ViewModel() {

    @get:JvmName("finishedData")
    private val finishedLiveData by lazy { MutableLiveData<List<ColoringEntity>>() }

    fun getFinishedLiveData() = finishedLiveData

    fun getFinishData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cols = ColoringRepository.loadUserCompletedColorings(userId)

            CollectionRecordManager.refreshCollectedStates(userId, cols)

            finishedLiveData.postValue(cols)
        }
    }

    val dataMap by lazy { LinkedHashMap<String, ColoringEntity>() }

    fun putEntity(coloringEntity: ColoringEntity) {
        // A later entity with the same coloringId replaces the earlier one but keeps its original
        // place in the queue.
        dataMap[coloringEntity.coloringId] = coloringEntity
    }

    fun updateMapData() {
        if (dataMap.isEmpty()) return
        // Before the first load there is nothing to merge into, and returning here keeps the queue
        // for a later call.
        val loaded = finishedLiveData.value ?: return
        // The queue is copied and cleared before launching, so entities put while the merge runs
        // wait for the next call.
        val pending = LinkedHashMap(dataMap)
        dataMap.clear()
        viewModelScope.launch(Dispatchers.IO) {
            val temp = loaded.toMutableList()
            pending.forEach {
                val index = temp.indexOfFirst { item ->
                    item.coloringId == it.key
                }
                // Example: progress 100 for an id found at index 3 removes it there and inserts it
                // at index 0. Progress 40 only removes it, and an id not in the list with progress
                // under 100 changes nothing.
                if (it.value.getEntityProgress() == 100) {
                    if (index != -1) temp.removeAt(index)
                    temp.add(0, it.value)
                } else {
                    if (index >= 0) temp.removeAt(index)
                }
            }

            CollectionRecordManager.refreshCollectedStates(UserSession.uid, temp)

            finishedLiveData.postValue(temp)
        }
    }
}
