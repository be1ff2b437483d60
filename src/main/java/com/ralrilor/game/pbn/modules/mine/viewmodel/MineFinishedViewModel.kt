/*
 * Loads a user's finished colorings on an IO coroutine and publishes them through LiveData.
 * Records matched by UserIdCondition are resolved to coloring entities, reduced to one per
 * coloring, sorted with FinishComparator and posted to finishList.
 */
package com.ralrilor.game.pbn.modules.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.FinishComparator
import common.UserIdCondition
import app.sync.BoxStoreHolder
import common.find

class MineFinishedViewModel : ViewModel() {
    val finishList by lazy { MutableLiveData<List<ColoringEntity>>() }
    val loadMoreList by lazy { MutableLiveData<List<ColoringEntity>>() }

    fun getFinishData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no box store available, the null-safe chain falls back to an empty list, so
            // observers still receive an empty result.
            val recordList: List<ColorRecord> =
                BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.query()
                    ?.filter(UserIdCondition(userId, 1))
                    ?.build()
                    ?.find() ?: mutableListOf()
            val colorMap = mutableListOf<ColoringEntity>()
            val keySet = mutableSetOf<String>()
            // One entity per coloring; the first record found for it is attached.
            recordList.iterator().forEach {
                val coloringId = it.coloringId
                val coloringEntity = coloringId.find()
                // A record whose coloring cannot be found is skipped without adding its id to
                // keySet.
                if (coloringEntity != null && !keySet.contains(coloringId)) {
                    keySet.add(coloringId)
                    coloringEntity.setRecord(it)
                    colorMap.add(coloringEntity)
                }
            }
            if (colorMap.size > 1) {
                colorMap.sortWith(FinishComparator())
            }
            finishList.postValue(colorMap)
        }
    }

    fun loadMoreList() {
        // Always posts an empty list, so observers get no extra items.
        loadMoreList.postValue(listOf())
    }
}
