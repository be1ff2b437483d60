/*
 * Holds the app's VIP subscription state in one process-wide object and updates it from Play
 * Billing purchases. verifySubscriptions picks the newest purchased item, applyPurchase derives a
 * level and expiry from its product ID, and requestVerification asks the server to confirm, with
 * VerifyCallback writing the answer back into the same fields. Every path ends by passing the
 * product ID, isVip and expireTime as they stand to the ResultCallback, so callers get local state
 * when the server cannot be reached.
 */
package com.ralrilor.game.pbn.modules.user

import android.util.Log

import app.sync.ApiError
import app.sync.ApiRequest
import app.sync.ApiResult
import app.sync.ApiSuccess
import app.sync.AuthRequestFactory
import app.sync.BillingManager
import app.sync.ErrorLogger
import app.sync.ErrorResult
import app.sync.ResultCallback
import app.sync.VipCheckApi

import com.android.billingclient.api.Purchase

import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.billing.http.ResponseVerifySubs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object VipManager {
    /**
     * 86,400,000 held as an Int; products with Long literals such as 30L stay Long.
     */
    val DAY_MILLIS by lazy { 24 * 60 * 60 * 1000 }
    /**
     * 0 means not VIP; applyPurchase sets 1 to 4, with 4 for full-price yearly products.
     */
    private var level: Int = 0
    var isVipActive = false
    var expireTime: Long = 0
    var purchaseToken: String = ""
        private set
    var productId: String = ""
        private set

    var startTime: Long = 0
    val isVip: Boolean
        get() = level > 0

    /**
     * Clears level, expiry, product and token; isVipActive and startTime are not touched.
     */
    fun reset() {
        level = 0
        expireTime = 0
        productId = ""
        purchaseToken = ""
    }

    /** The names VerifySubsModel reads the state by. */
    fun isSubscribed(): Boolean = isVip

    fun clear() = reset()

    /** The subscription discount is offered only to users who are not VIP. */
    fun canShowDiscount(): Boolean = !isVip

    fun getLevel() = level

    /**
     * Levels 0, 1 and 2 return true; the yearly levels 3 and 4 return false.
     */
    fun canUpgrade(): Boolean {
        return level < 3
    }

    /**
     * Only the first product is classified; one neither in subscriptionSkus nor typed "year"
     * resets the state and returns false. Otherwise level 1 with a seven-day expiry is raised by
     * the SKU checks, and a "year" type finally forces level 4. Example: a monthly purchase at
     * time 1,000 gets level 2 and expireTime 2,592,001,000.
     */
    fun applyPurchase(purchase: Purchase): Boolean {
        val productId = purchase.products[0]
        val type = BillingManager.getInstance().classifySku(productId)
        val isSubscription = productId in BillingManager.getInstance().subscriptionSkus || type == "year"
        if (!isSubscription) {
            reset()
            return false
        }
        this.productId = productId
        this.purchaseToken = purchase.purchaseToken
        this.level = 1
        val purchaseTime = purchase.purchaseTime
        this.expireTime = purchaseTime + 7 * DAY_MILLIS
        if (this.productId == BillingManager.SKU_MONTH || this.productId == BillingManager.SKU_MONTH_BLACK_FRIDAY) {
            this.level = 2
            this.expireTime = purchaseTime + 30L * DAY_MILLIS
        } else if (this.productId == BillingManager.SKU_YEAR_DISCOUNT || this.productId == BillingManager.SKU_YEAR_DISCOUNT_2170) {
            this.level = 3
            this.expireTime = purchaseTime + 365L * DAY_MILLIS
        } else if (this.productId == BillingManager.SKU_YEAR || this.productId == BillingManager.SKU_YEAR_217) {
            this.level = 4
            this.expireTime = purchaseTime + 365L * DAY_MILLIS
        }
        if (type == "year") {
            this.level = 4
            this.expireTime = purchaseTime + 365L * DAY_MILLIS
        }
        // Written after the level is set, so it stores the new VIP flag.
        KeyValueStore.putBoolean("last_vip", isVip)
        Log.d("alexchen", "update vip = $isVip")
        return true
    }

    fun verifySubscriptions(purchaseList: List<Purchase>, verifySubsListener: ResultCallback) {
        if (purchaseList.isNotEmpty()) {
            //做一层排序
            val sortedPurchases = purchaseList.sortedWith(Comparator { lhs, rhs ->
                compareValues(rhs.purchaseTime, lhs.purchaseTime)
            })
            //判断最新状态
            val pay = ArrayList<Purchase>()
            // Purchases are walked newest first, so pay[0] is the latest item in purchased state
            // 1.
            sortedPurchases.forEach {
                if (it.purchaseState == 1) {//支付状态
                    pay.add(it)
                }
            }
            // On success, verification uses the productId and purchaseToken just stored; on
            // failure the state was reset, so the callback gets "", false and 0.
            if (applyPurchase(pay[0])) {
                //远端请求验证
                requestVerification(productId, purchaseToken, verifySubsListener)
            } else {
                verifySubsListener.notifyResult(productId, isVip, expireTime)
            }
        } else {//未订阅
            // Written before reset, so last_vip keeps the flag held before this call.
            KeyValueStore.putBoolean("last_vip", isVip)
            reset()
            verifySubsListener.notifyResult("", false, 0)
        }

    }

    //远端验证结果
    private fun requestVerification(productId: String, token: String, listener: ResultCallback) {
        val body = AuthRequestFactory.buildVipCheckBody(productId, token, false)
        try {
            // A null from retrofit(), like any other exception while building or enqueuing the
            // call, lands in the catch, which reports the current local state and logs code -201.
            val service = ApiRequest.retrofit()!!.create(VipCheckApi::class.java)
            val call = service.vipCheck(body)
            call.enqueue(VerifyCallback(listener, productId))
        } catch (ex: Exception) {
            listener.notifyResult(productId, isVip, expireTime)//兜底逻辑走本地验证
            ErrorLogger.report(
                -201,
                "iap/android/vipCheck",
                "",
                "local verify error",
                ex
            )
        }
    }

    /**
     * Nested, not inner, so it reads and writes VipManager's shared fields; a null productId is
     * reported as an empty string.
     */
    class VerifyCallback(
        private val callback: ResultCallback,
        private val productId: String?
    ) : Callback<ApiResult<ResponseVerifySubs>> {

        /**
         * On network failure the callback gets the state applyPurchase set, and code -200 is
         * logged.
         */
        override fun onFailure(call: Call<ApiResult<ResponseVerifySubs>>, t: Throwable) {
            callback.notifyResult(productId.orEmpty(), isVip, expireTime)//兜底逻辑走本地验证
            ErrorLogger.report(
                -200,
                "iap/android/vipCheck",
                "",
                "local verify error",
                RuntimeException(t.toString())
            )
        }

        override fun onResponse(
            call: Call<ApiResult<ResponseVerifySubs>>,
            response: Response<ApiResult<ResponseVerifySubs>>
        ) {
            // A null body falls to the else branch and leaves the local state unchanged.
            when (val po = response.body()) {
                is ApiSuccess -> {
                    //本地识别当前状态
                    if (po.data.isVip) {
                        // Only the expiry is replaced; the level chosen by applyPurchase stays.
                        expireTime = po.data.vipExpireTime
                    } else {
                        reset()
                    }
                }

                is ApiError -> {
                    // Server errors are only reported; the locally derived VIP state is kept.
                    ErrorLogger.report(
                        200,
                        "iap/android/vipCheck",
                        po.code.toString(),
                        po.message,
                        RuntimeException(" is BizError")
                    )

                }

                is ErrorResult -> {
                    ErrorLogger.report(
                        200,
                        "iap/android/vipCheck",
                        "200",
                        "local verify error",
                        RuntimeException(po.error.toString())
                    )
                }

                else -> {}
            }
            // Runs for every response, so the callback is notified once whatever the body held.
            callback.notifyResult(productId.orEmpty(), isVip, expireTime)
        }
    }
}
