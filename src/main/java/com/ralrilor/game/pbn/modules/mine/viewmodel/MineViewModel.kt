/*
 * Counts a user's finished colorings on an IO coroutine by loading them through ColoringRepository
 * and posting the list size to completeColoringCount, so observers receive the number on the main
 * thread.
 */
package com.ralrilor.game.pbn.modules.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ralrilor.game.pbn.db.ColoringRepository

class MineViewModel : ViewModel() {
    val completeColoringCount by lazy { MutableLiveData<Int>() }
    fun getCompleteColoringCount(userID: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ColoringRepository.loadFinishedColorings(userID)
            val count = list.size
            completeColoringCount.postValue(count)
        }
    }
}
