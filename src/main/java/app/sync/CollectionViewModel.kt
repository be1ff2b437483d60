/*
 * Coordinates a user's collected colorings for the UI: toggling one coloring's collected state,
 * loading the user's list, and patching pending color records into that list. Toggles run on the
 * IO dispatcher behind an atomic flag and update the shared
 * CollectionRecordManager.collectedStates map. They report through resultLiveData, an EventBus2
 * event and a toast. Entities queued by putEntity stay in entityMap until updateMapData runs while
 * collectionLiveData holds a list.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionViewModel : ViewModel() {
    private val entityMap by lazy {
        mutableMapOf<String, ColoringEntity>()
    }
    var changing = AtomicBoolean(false)

    val resultLiveData by lazy { MutableLiveData<Pair<Int, String>>() }

    val collectionLiveData by lazy {
        MutableLiveData<List<ColoringEntity>>()
    }
    val entityLiveData by lazy {
        MutableLiveData<ColoringEntity>()
    }

    fun changeCollection(
        userId: String,
        index: Int,
        coloringEntity: ColoringEntity,
        tag: String = "",
        pageName: String = ""
    ) {
        // Only one toggle runs at a time; a call made while another is in flight returns without
        // doing anything.
        if (!changing.compareAndSet(false, true)) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            changing.set(true)
            // An id absent from the map counts as not collected, so the request code is 2; an id
            // already collected sends 1.
            val oldStatus = CollectionRecordManager.collectedStates[coloringEntity.coloringId] ?: false
            val result = CollectionRecordManager.collectColoring(userId, if (oldStatus) 1 else 2, coloringEntity)
            if (result.isCompleted) {
                CollectionRecordManager.collectedStates[coloringEntity.coloringId] = true
            } else {
                CollectionRecordManager.collectedStates.remove(coloringEntity.coloringId)
            }
            resultLiveData.postValue(
                Pair(index, tag)
            )
            // Event type 2 follows a completed request, and 3 follows any other outcome.
            CollectionEvent().apply {
                eventType = if (!result.isCompleted) 3 else 2
                coloringId = coloringEntity.coloringId
                EventBus2.post(this)
            }
            if (result.isCompleted) {
                ToastUtils.showShort(R.string.toast_like_success)
                EventTracker.instance.trackClickView(
                    pageName,
                    "liked",
                    mapOf("paint_id" to coloringEntity.coloringId)
                )
            } else {
                ToastUtils.showShort(R.string.toast_unlike_success)
            }
            changing.set(false)
        }
    }

    fun loadCollectionList(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            collectionLiveData.postValue(
                ColoringRepository.loadUserDrawings(userId)
            )
        }
    }

    /**
     * A later put for the same coloringId replaces the earlier one.
     */
    fun putEntity(coloringEntity: ColoringEntity) {
        entityMap[coloringEntity.coloringId] = coloringEntity
    }

    fun updateMapData() {
        if (entityMap.isEmpty()) {
            return
        }
        // With no list loaded yet, this returns before the clear, so queued entries wait for a
        // later call.
        val liveData = collectionLiveData.value ?: return
        // Taken out and cleared here, on the caller's thread, so each pending colorRecord is
        // applied only once and a put during the copy below waits for the next call.
        val pending = entityMap.toMap()
        entityMap.clear()
        viewModelScope.launch(Dispatchers.IO) {
            // Sets colorRecord on the matching list item in place without posting a new list; ids
            // not found in the list are dropped.
            pending.forEach { (coloringId, coloringEntity) ->
                liveData.find { it.coloringId == coloringId }?.colorRecord = coloringEntity.colorRecord
            }
        }
    }
}
