/*
 * Loads all notification settings on the IO dispatcher and publishes them through LiveData, and
 * writes back single edited settings.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.setting.entity.NotifySettingEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotifyViewModel : ViewModel() {

    val notifySettingsData by lazy { MutableLiveData<List<NotifySettingEntity>>() }

    fun loadNotifySetting() {
        viewModelScope.launch(Dispatchers.IO) {
            // The whole list is reloaded on each call and replaces the previous LiveData value.
            val notifySettings = NotifySettingRepo.loadAll()
            notifySettingsData.postValue(notifySettings)
        }
    }

    fun updateNotifyEntity(notifyEntity: NotifySettingEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is posted after the update, so notifySettingsData keeps its old list until
            // loadNotifySetting runs again.
            NotifySettingRepo.update(notifyEntity)
        }
    }
}
