/*
 * Checks a purchase with the server on the IO dispatcher and updates the shared subscription state
 * from the reply. It then posts that state to observers as a pair of subscribed flag and expiry
 * time.
 */
package com.ralrilor.game.pbn.modules.billing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ralrilor.game.pbn.modules.user.VipManager as SubsState
import app.sync.VerifyApi
import app.sync.AuthRequestFactory as VerifyRequestFactory
import app.sync.RetrofitProvider
import app.sync.unwrap as unwrapResponse

class VerifySubsModel : ViewModel() {
    /**
     * Observers receive whether the user is subscribed, paired with the expiry time, both read
     * from SubsState after each check.
     */
    val verifySubsData by lazy {
        MutableLiveData<Pair<Boolean, Long>>()
    }

    /**
     * Each call starts its own coroutine, so overlapping calls may post their results in any
     * order.
     */
    fun verifySubsData(skuId: String, purchaseToken: String, isSubs: Boolean) {
            viewModelScope.launch(Dispatchers.IO) {
                val body = VerifyRequestFactory.buildVipCheckBody(
                    skuId,
                    purchaseToken,
                    isSubs
                )
                val resp = RetrofitProvider.request(VerifyApi::class.java) {
                    verify(
                        body
                    )
                }
                // Update the local subscription state from the server result, if any
                resp.unwrapResponse()?.let {
                    // A non-VIP reply clears the local state rather than leaving the old expiry in
                    // place.
                    if (it.isVip) {
                        SubsState.expireTime = it.vipExpireTime
                    } else {
                        SubsState.clear()
                    }
                }
                // This is posted even when no usable result came back, so observers still get the
                // state as it stood before the call; postValue is needed because this runs off the
                // main thread.
                val data = SubsState.isSubscribed() to SubsState.expireTime
                verifySubsData.postValue(data)
            }
        }
}
