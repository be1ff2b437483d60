package com.ralrilor.game.pbn.modules.setting.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrilor.game.pbn.modules.user.VipManager

/**
 * The settings screen's subscription state: [ecoState] holds whether the user is a subscriber,
 * [refresh] reads it again from [VipManager].
 */
class SettingViewModel : ViewModel() {
    private val vipState = MutableLiveData<Boolean>()

    fun ecoState(): LiveData<Boolean> = vipState

    fun refresh() {
        vipState.value = VipManager.isVip
    }
}
