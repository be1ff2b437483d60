/*
 * Holds the in-progress coloring list for the UI and applies locally changed items to it in
 * batches. loadProcessData reads the user's list on the IO dispatcher, refreshes collected states
 * and posts it to liveData. putPending queues changed items by coloringId, and flushPending later
 * merges them into the last posted list. A flush only has an effect once liveData holds a value;
 * until then, pending items stay queued.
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

class ColoringProgressViewModel : ViewModel() {

    val liveData: MutableLiveData<List<ColoringEntity>> by lazy { MutableLiveData<List<ColoringEntity>>() }
    /**
     * Keyed by coloringId in insertion order, so a newer item for the same id replaces the older
     * one; it is locked on itself.
     */
    val pendingMap: MutableMap<String, ColoringEntity> by lazy { LinkedHashMap<String, ColoringEntity>() }

    /**
     * load data from db
     */
    fun loadProcessData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = ColoringRepository.loadInProgressColorings(userId)
            CollectionRecordManager.refreshCollectedStates(userId, data)
            liveData.postValue(data)
        }
    }

    fun putPending(item: ColoringEntity) {
        synchronized(pendingMap) { pendingMap[item.coloringId] = item }
    }

    /**
     * if exists, remove old data and insert to head
     */
    fun flushPending() {
        if (pendingMap.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val currentList = liveData.value
            if (currentList != null) {
                val targetList = currentList.toMutableList()
                if (targetList != null) {
                    // Copies under the lock so that putPending can keep adding items while the
                    // merge runs.
                    val snapshot = synchronized(pendingMap) { LinkedHashMap(pendingMap) }
                    for ((coloringId, item) in snapshot) {
                        var index = -1
                        for ((idx, remote) in targetList.withIndex()) {
                            if (remote.coloringId == coloringId) {
                                index = idx
                                break
                            }
                        }
                        // Progress strictly between 0 and 100, such as 40, moves the item to the
                        // head; progress of 0 or 100 only drops it from the list.
                        if (item.getEntityProgress() != 100 && item.getEntityProgress() != 0) {
                            if (index != -1) {
                                // remove old item first
                                targetList.removeAt(index)
                            }

                            // add to first
                            targetList.add(0, item)
                        } else {
                            if (index >= 0) {
                                // remove if fin or reset
                                targetList.removeAt(index)
                            }
                        }
                    }
                    CollectionRecordManager.refreshCollectedStates(UserSession.uid, targetList)
                    liveData.postValue(targetList)
                    // Applied items are removed only after a list was built and posted.
                    synchronized(pendingMap) {
                        for ((key, value) in snapshot) {
                            // Removes only entries still identical to the snapshot, so an item
                            // replaced by putPending during the merge waits for the next flush.
                            if (pendingMap[key] === value) pendingMap.remove(key)
                        }
                    }
                }
            }
        }
    }
}
