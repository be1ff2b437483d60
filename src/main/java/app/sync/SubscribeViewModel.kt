package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecord
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Whether the user follows a theme or an artist, kept in the subscribe records that the sync
 * uploads. [subscribeState] holds (loaded, subscribed): loaded is true for a plain load and false
 * after the user changed it.
 */
class SubscribeViewModel : ViewModel() {
    val subscribeState by lazy { MutableLiveData<Pair<Boolean, Boolean>>() }

    fun loadSubscribeState(userId: String, groupId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val record = SubscribeRecordDao.findRecord(userId, groupId)
            subscribeState.postValue(true to (record?.isSubscribe == 1))
        }
    }

    /** [subscribed] is the state before the tap: true drops the subscription, false adds it. */
    fun changeSubscribe(subscribed: Boolean, userId: String, groupId: String, type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val record = SubscribeRecordDao.findRecord(userId, groupId) ?: SubscribeRecord().apply {
                this.userId = userId
                drawingGroupId = groupId
            }
            record.isSubscribe = if (subscribed) 0 else 1
            record.type = type
            record.subscribeTime = Clock.now()
            record.isSync = false
            SubscribeRecordDao.saveRecord(record)
            subscribeState.postValue(false to !subscribed)
        }
    }
}
