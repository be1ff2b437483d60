/*
 * Loads the notification settings from the box store on an IO coroutine. On first use it creates
 * the three default types, fills each entry's title and description from string resources, and
 * posts only the entries whose type is enabled in the banner notify config. updateNotifyEntity
 * writes single edited entries back to the same box.
 */
package com.ralrilor.game.pbn.modules.setting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.setting.entity.NotifySettingEntity
import common.BannerConfigHolder
import app.sync.BoxStoreHolder
import app.sync.ResourceStringProvider as ResourceStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotifyViewModel : ViewModel() {
    val notifySettingList: MutableLiveData<List<NotifySettingEntity>> by lazy { MutableLiveData() }

    fun getNotifySetting() {
        viewModelScope.launch(Dispatchers.IO) {
            // If the store is null, this list is empty and gets treated as a first run, but the
            // later put is skipped as well, so nothing is saved.
            val notifyList = BoxStoreHolder.boxStore
                ?.boxFor(NotifySettingEntity::class.java)
                ?.all ?: mutableListOf()

            //返回页面数据
            val result = mutableListOf<NotifySettingEntity>()
            val insertToDB = mutableListOf<NotifySettingEntity>()

            // Default entries are created on first use and stored afterwards
            var isDefaultList = false
            // An empty store produces the entries daily, color and other in that order, and
            // isDefaultList marks them to be saved below.
            if (notifyList.isEmpty()) {
                listOf("daily", "color", "other").forEach {
                    val notify = NotifySettingEntity().apply {
                        type = it
                    }
                    notifyList.add(notify)
                }
                isDefaultList = true
            }
            notifyList.forEach {
                // The branch value tells whether the entry is shown
                when (it.type) {
                    "color" -> {
                        it.title = ResourceStrings.getString(R.string.notify_color_config_title)
                        it.desc = ResourceStrings.getString(R.string.notify_color_config_desc)
                        BannerConfigHolder.notifyConfig.colorEnabled

                    }

                    "daily" -> {
                        it.title = ResourceStrings.getString(R.string.notify_daily_config_title)
                        it.desc = ResourceStrings.getString(R.string.notify_daily_config_desc)
                        BannerConfigHolder.notifyConfig.dailyEnabled
                    }

                    "other" -> {
                        it.title = ResourceStrings.getString(R.string.notify_other_config_title)
                        it.desc = ResourceStrings.getString(R.string.notify_other_config_desc)
                        BannerConfigHolder.notifyConfig.otherEnabled
                    }

                    else -> {
                        true
                    }
                }.apply {
                    // The title is set in the branch above before this check runs. insertToDB is
                    // written only when defaults were just created, and a type that is disabled is
                    // still saved.
                    if (it.title.isNotEmpty()) insertToDB.add(it)

                    // this is the Boolean from the when; false keeps the entry out of the posted
                    // list only.
                    if (this) result.add(it)
                }
            }
            if (isDefaultList) {
                BoxStoreHolder.boxStore
                    ?.boxFor(NotifySettingEntity::class.java)
                    ?.put(insertToDB)
            }

            // postValue is used because this runs on an IO thread rather than the main thread.
            notifySettingList.postValue(result)
        }
    }

    /**
     * The given entry is saved as is on an IO coroutine, and nothing happens if the store is null.
     */
    fun updateNotifyEntity(notifyEntity: NotifySettingEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            BoxStoreHolder.boxStore
                ?.boxFor(NotifySettingEntity::class.java)
                ?.put(notifyEntity)
        }
    }
}
