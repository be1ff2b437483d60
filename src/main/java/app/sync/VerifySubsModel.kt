/*
 * Sends purchase details to the server for verification on the IO dispatcher and reports the
 * outcome through liveData as a pair of a flag and an expiry time. One-time purchases post the
 * server's success flag with a zero expiry. Subscriptions update VipManager from the response, log
 * an order-success event keyed by SKU, and post VipManager's resulting state. Failed requests are
 * logged with a parameter map built from the SKU, token and order id.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.user.VipManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.UserSession as UserManager
import app.sync.BillingManager.SKU_WEEK
import app.sync.BillingManager.SKU_MONTH
import app.sync.BillingManager.SKU_YEAR
import app.sync.BillingManager.SKU_YEAR_217
import app.sync.BillingManager.SKU_YEAR_DISCOUNT
import app.sync.BillingManager.SKU_YEAR_DISCOUNT_2170
import app.sync.BillingManager.SKU_WEEK_FREE_TRIAL
import app.sync.BillingManager.SKU_WEEK_BLACK_FRIDAY
import app.sync.BillingManager.SKU_MONTH_BLACK_FRIDAY

class VerifySubsModel : ViewModel() {
    /**
     * Builds the failure-event parameters; openId is added only when UserManager holds an access
     * token, so failures while logged out omit it.
     */
    private fun buildParams(
        skuId: String,
        purchaseToken: String,
        orderId: String
    ): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            put("sku_Id", skuId)
            put("order_token", purchaseToken)
            put("order_id", orderId)
            if (UserManager.hasAccessToken()) {
                put("openId", UserManager.userInfo.openID)
            }
        }
    }

    /**
     * Created on first access; each verify call posts one pair from a background thread, and
     * postValue delivers it to observers on the main thread.
     */
    val liveData: MutableLiveData<Pair<Boolean, Long>?> by lazy { MutableLiveData<Pair<Boolean, Long>?>() }

    fun verifyInAppData(skuId: String, purchaseToken: String, orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val param = AuthRequestFactory.buildOneTimeBuyBody(skuId, purchaseToken)
            val result = ApiRequest.request(ApiService::class.java) { verifyInApp(param) }
            // Stays false on any non-success result, so a failed request posts false after its
            // failure is logged.
            var isSuccess = false
            when (result) {
                is ApiSuccess -> {
                    // The server reports success as an integer; any nonzero value counts as
                    // verified.
                    isSuccess = result.data.isSuccess != 0
                }
                else -> {
                    EventTracker.instance.trackCheckOrderFail(
                        "pos_internalpurchase",
                        buildParams(skuId, purchaseToken, orderId)
                    )
                }
            }
            // One-time purchases have no expiry, so 0L fills the second slot.
            liveData.postValue(isSuccess to 0L)
        }
    }

    fun verifySubsData(
        skuId: String,
        purchaseToken: String,
        checkVip: Boolean,
        orderId: String,
        isActivity: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val param = AuthRequestFactory.buildVipCheckBody(skuId, purchaseToken, checkVip)
            val result = ApiRequest.request(ApiService::class.java) { verifySubs(param) }
            // A null payload from a failed request falls through to the run block below, which
            // logs the failure without touching VipManager.
            result.dataOrNull()?.let { subsResult ->
                val isVip = subsResult.isVip
                val expireTime = subsResult.vipExpireTime
                if (isVip) {
                    // The response's expiry is stored in VipManager, and the final postValue reads
                    // it back from there.
                    VipManager.expireTime = expireTime
                    when (skuId) {
                        // Discount SKUs are logged under a separate event name with only the order
                        // id; every other SKU goes to the plan-name branch.
                        SKU_YEAR_DISCOUNT, SKU_YEAR_DISCOUNT_2170 -> {
                            EventTracker.instance.trackClickView(
                                "prime_discount",
                                "order_success",
                                mapOf("order_id" to orderId)
                            )
                        }
                        else -> {
                            // isActivity is checked before the SKU, so an activity purchase is
                            // always tagged activityyear; unknown SKUs get an empty plan name.
                            val eventType = when {
                                isActivity -> {
                                    "activityyear"
                                }
                                skuId == SKU_WEEK -> {
                                    "weekly"
                                }
                                skuId == SKU_MONTH -> {
                                    "monthly"
                                }
                                skuId == SKU_YEAR_DISCOUNT || skuId == SKU_YEAR_DISCOUNT_2170 -> {
                                    "discountyearly"
                                }
                                skuId == SKU_YEAR || skuId == SKU_YEAR_217 -> {
                                    "yearly"
                                }
                                skuId == SKU_WEEK_FREE_TRIAL -> {
                                    "weekfreetrial"
                                }
                                skuId == SKU_WEEK_BLACK_FRIDAY -> {
                                    "weekblackfriday"
                                }
                                skuId == SKU_MONTH_BLACK_FRIDAY -> {
                                    "monthblackfriday"
                                }
                                else -> {
                                    ""
                                }
                            }
                            EventTracker.instance.trackClickView(
                                "prime",
                                "order_success",
                                mapOf("plan_name" to eventType, "order_id" to orderId)
                            )
                        }
                    }
                    when {
                        skuId == SKU_YEAR_DISCOUNT || skuId == SKU_YEAR_DISCOUNT_2170 -> {
                        }
                        //如果是年订阅
                        isActivity -> {}
                        skuId == SKU_WEEK ||
                            skuId == SKU_MONTH ||
                            skuId == SKU_YEAR_DISCOUNT ||
                            skuId == SKU_YEAR_DISCOUNT_2170 -> {
                        }
                        skuId == SKU_YEAR || skuId == SKU_YEAR_217 -> {
                        }
                        skuId == SKU_WEEK_FREE_TRIAL -> {
                        }
                        skuId == SKU_WEEK_BLACK_FRIDAY -> {
                        }
                        skuId == SKU_MONTH_BLACK_FRIDAY -> {
                        }
                    }
                } else {
                    // A response saying the user is not VIP clears VipManager, so the posted pair
                    // reflects the reset state.
                    VipManager.reset()
                }
            } ?: run {
                EventTracker.instance.trackCheckOrderFail(
                    "pos_subscription",
                    buildParams(skuId, purchaseToken, orderId)
                )
            }
            // Posts VipManager's state rather than the response, so when the request fails the
            // pair carries whatever VipManager already held.
            liveData.postValue(VipManager.isVip to VipManager.expireTime)
        }
    }
}
