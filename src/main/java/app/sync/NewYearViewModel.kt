/*
 * Fetches a discount activity by uid on the IO dispatcher and fills its privilege list with SKU,
 * price, discount and action code for each privilege name. It then moves purchased privileges to
 * the end and blocks until two billing product-detail queries have both called back. Only after
 * that are the info and a success state posted; a missing response posts a failure state instead.
 * A separate purchase-success path records the bought privilege and notifies listeners.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.QueryProductDetailsParams
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.billing.bean.NewYearInfo
import com.ralrilor.game.pbn.modules.billing.bean.PrivilegeInfo
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeAction
import com.squareup.moshi.Types
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Collections
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewYearViewModel : ViewModel() {

    /**
     * All three LiveData fields are written from IO coroutines, so they are only updated through
     * postValue.
     */
    val loadingStateData by lazy { MutableLiveData<LoadState>() }
    val newYearInfoData by lazy { MutableLiveData<NewYearInfo>() }
    val purchaseNameData by lazy { MutableLiveData<String>() }

    fun loadNewYearInfo(newYearUid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingStateData.postValue(LoadState.StartLoading)
            // The body is built as {"data":{"uid":...}} and serialized by Moshi as a Map of String
            // to Map.
            val data = mapOf("uid" to newYearUid)
            val parentMap = mapOf("data" to data)
            val type = Map::class.java
            val typeJson = Types.newParameterizedType(type, String::class.java, Map::class.java)
            val internalJson = MoshiHolder.moshi.adapter<Map<String, *>>(typeJson).toJson(parentMap)
            val requestBody = internalJson.toRequestBody()
            // A null result from dataOrNull skips the whole block, and the elvis branch posts
            // LoadingFail.
            ApiRequest.request<DiscountActivityService, NewYearInfo>(
                DiscountActivityService::class.java,
                call = { getDiscountActivityDetail(requestBody) })
                .dataOrNull()?.let {
                    val privilegeInfoList = mutableListOf<PrivilegeInfo>()
                    // With no remote privileges, the list falls back to prompt, gift and magic in
                    // that order, so the "ad" branch below is reached only through remote config.
                    if (RemoteConfigManager.instance.privileges == null) {
                        val jsonAdapter = MoshiHolder.moshi.adapter<List<PrivilegeInfo>>(
                            Types.newParameterizedType(List::class.java, PrivilegeInfo::class.java))
                        privilegeInfoList += jsonAdapter.fromJson("""[{"name": "prompt"},{"name": "gift"},{"name": "magic"}]""")!!
                    } else {
                        //拷贝，不影响远程配置的
                        RemoteConfigManager.instance.privileges?.forEach {
                            // Only the name is carried over, so every other field starts from the
                            // PrivilegeInfo defaults before the loop fills it.
                            val privilegeInfo = PrivilegeInfo()
                            privilegeInfo.name = it.name
                            privilegeInfoList.add(privilegeInfo)
                        }
                    }
                    privilegeInfoList.forEachIndexed { index, privilegeInfo ->
                        var googleSku: String = ""
                        var googleDefaultPrice = 0
                        var googleDiscount: Int = 0
                        // Any other name takes the else branch: the SKU stays empty, the price
                        // shows as "$0.0", the discount stays 0 and the action code keeps its
                        // default.
                        when (privilegeInfo.name) {
                            "magic" -> {
                                googleSku = it.limitlessMagicPropDiscount.skuCode
                                googleDefaultPrice = it.limitlessMagicPropDiscount.price
                                // Integer division truncates the value, for example 2550 becomes
                                // 25.
                                googleDiscount = (it.limitlessMagicPropDiscount.discount / 100)
                                privilegeInfo.actionCode =
                                    PrivilegeAction.action_privilege_magic.name
                            }
                            "prompt" -> {
                                googleSku = it.limitlessTipPropDiscount.skuCode
                                googleDefaultPrice = it.limitlessTipPropDiscount.price
                                googleDiscount = (it.limitlessTipPropDiscount.discount / 100)
                                privilegeInfo.actionCode =
                                    PrivilegeAction.action_privilege_bulb.name
                            }
                            "gift" -> {
                                googleSku = it.propGiftDiscount.skuCode
                                googleDefaultPrice = it.propGiftDiscount.price
                                googleDiscount = (it.propGiftDiscount.discount / 100)
                                privilegeInfo.actionCode =
                                    PrivilegeAction.action_privilege_props.name
                            }
                            "ad" -> {
                                googleSku = it.noAdPrivilegeDiscount.skuCode
                                googleDefaultPrice = it.noAdPrivilegeDiscount.price
                                googleDiscount = (it.noAdPrivilegeDiscount.discount / 100)
                                privilegeInfo.actionCode =
                                    PrivilegeAction.action_privilege_ad.name
                            }
                            else -> {}
                        }
                        privilegeInfo.showIndex = index
                        privilegeInfo.googleSku = googleSku
                        // The price is held in hundredths: 199 becomes 1.99f and shows as "$1.99",
                        // while 100 shows as "$1.0".
                        privilegeInfo.googleDefaultPrice = "\$${googleDefaultPrice / 100f}"
                        privilegeInfo.googleDiscount = googleDiscount
                        // Gift is never flagged as paid. Other purchased items get showIndex plus
                        // 4, which puts them after unpurchased ones while the list has at most
                        // five entries: with three defaults, indices 0 to 2 become 4 to 6 once
                        // bought.
                        if (PrivilegeManager.isCodePurchased(privilegeInfo.actionCode) && privilegeInfo.name != "gift") {
                            privilegeInfo.isGooglePay = true
                            privilegeInfo.showIndex = privilegeInfo.showIndex + 4
                        }
                    }
                    // Collections.sort is stable, so entries with equal showIndex keep their list
                    // order.
                    if (privilegeInfoList.size > 1) {
                        Collections.sort(privilegeInfoList) { o1, o2 ->
                            o1.showIndex.compareTo(o2.showIndex)
                        }
                    }
                    it.privilegeList = privilegeInfoList

                    // This divides the response's own annual discount value in place, the same
                    // integer division used for the privileges.
                    it.annualFeeDiscount.discount = it.annualFeeDiscount.discount / 100

                    // The latch count of 2 matches the two loadSkuDetails calls below, and each
                    // callback counts it down once.
                    val asyncTasks = CountDownLatch(2)
                    // Subscription query for the annual-fee SKU only.
                    BillingManager.getInstance()
                        .loadSkuDetails("subs",
                            listOf(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(it.annualFeeDiscount.skuCode)
                                    .setProductType("subs").build()
                            ),
                            object : BillingCallback {
                                // Counts down whatever skuType or outcome is reported, so the
                                // await ends once the callback fires, even if loading failed.
                                override fun onProductDetailsLoaded(skuType: String) {
                                    asyncTasks.countDown()
                                }
                            })
                    // In-app query for all four privilege SKUs, including the ad SKU, even when
                    // "ad" is not in the privilege list.
                    BillingManager.getInstance()
                        .loadSkuDetails("inapp",
                            listOf(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(it.noAdPrivilegeDiscount.skuCode)
                                    .setProductType("inapp").build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(it.limitlessMagicPropDiscount.skuCode)
                                    .setProductType("inapp").build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(it.limitlessTipPropDiscount.skuCode)
                                    .setProductType("inapp").build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(it.propGiftDiscount.skuCode)
                                    .setProductType("inapp").build()
                            ),
                            object : BillingCallback {
                                // Same unconditional countdown as the subscription callback.
                                override fun onProductDetailsLoaded(skuType: String) {
                                    asyncTasks.countDown()
                                }
                            })

                    //阻塞等待查询结果
                    asyncTasks.await()

                    // The info is posted before the success state, so by the time success reaches
                    // the main thread the info value is already set.
                    newYearInfoData.postValue(it)
                    loadingStateData.postValue(LoadState.LoadingSuc)
                } ?: loadingStateData.postValue(LoadState.LoadingFail)
        }
    }

    /**
     * Runs after a billing purchase completes. Every call posts a refresh event and the purchased
     * name, whatever the privilege.
     */
    fun onPrivilegePurchaseSuccess(privilegeInfo: PrivilegeInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val userId = UserSession.uid
            val purchasePrivilegeSuc: Boolean =
                if (privilegeInfo.name == "gift") {
                    // A gift purchase only adds this action record for the user and is not marked
                    // as purchased.
                    PropsRepository.addActionRecord(
                        50,
                        50,
                        PrivilegeAction.action_privilege_props.name,
                        userId
                    )
                    false
                } else {
                    // Every non-gift privilege is marked purchased by its actionCode, which feeds
                    // isCodePurchased on the next load.
                    true
                }
            if (purchasePrivilegeSuc) {
                PrivilegeManager.markPurchased(privilegeInfo.actionCode)
            }
            // Posted for gift and non-gift purchases alike, after any record or mark has been
            // written.
            EventBus2.post(RefreshEvent())
            purchaseNameData.postValue(privilegeInfo.name)
        }
    }
}
