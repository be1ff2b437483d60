/*
 * Loads a user's in-progress colorings on an IO coroutine and publishes them through LiveData. The
 * query keeps records whose userId matches case-insensitively and whose finished flag is false,
 * then applies ProcessOrder.recordFilter. The records are then resolved to coloring entities,
 * reduced to one per coloring, sorted with ProcessComparator and posted to processList.
 */
package com.ralrilor.game.pbn.modules.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord_ as ColorRecordMeta
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.BoxStoreHolder
import common.ProcessComparator
import common.ProcessOrder
import common.find

class MineProcessViewModel : ViewModel() {
    val processList by lazy { MutableLiveData<List<ColoringEntity>>() }
    val loadMoreList by lazy { MutableLiveData<List<ColoringEntity>>() }

    fun getProcessData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The two equal conditions run in the database, while the filter is evaluated
            // afterwards on each matching object in Java; a missing box store yields an empty
            // list.
            val recordList: List<ColorRecord> =
                BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.query()?.equal(ColorRecordMeta.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    ?.and()?.equal(ColorRecordMeta.finished, false)
                    ?.filter(ProcessOrder.recordFilter)?.build()?.find() ?: mutableListOf()

            val keySet = mutableSetOf<String>()
            val colorMap = mutableListOf<ColoringEntity>()
            // One entity per coloring; the first record found for it is attached.
            recordList.iterator().forEach {
                val coloringId = it.coloringId
                val coloringEntity = coloringId.find()
                // Records whose coloring cannot be resolved are skipped without reserving their
                // id.
                if (coloringEntity != null && !keySet.contains(coloringId)) {
                    keySet.add(coloringId)
                    coloringEntity.setRecord(it)
                    colorMap.add(coloringEntity)
                }
            }
            if (colorMap.size > 1) {
                colorMap.sortWith(ProcessComparator())
            }
            // postValue delivers on the main thread; several quick posts collapse to the last one.
            processList.postValue(colorMap)
        }
    }

    fun loadMoreList() {
        loadMoreList.postValue(listOf())
    }
}
