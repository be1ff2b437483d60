/*
 * Builds the item lists for the privilege screen and records purchase and reward outcomes,
 * publishing every result through LiveData fields that the screen observes. The magic and hint
 * pack lists are fixed in code, while the privilege list comes from remote config or a built-in
 * JSON default. That list is then annotated with purchase state and reordered. Purchase handlers
 * write prop records through PropsRepository and may trigger a sync. Gems sync results come back
 * through an inner listener registered under this class's tag, so call registerListener before
 * relying on gemsSuccessLiveData or propsSuccessLiveData, and onCleared removes the same
 * registration.
 */
package app.sync

import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.billing.bean.PrivilegeInfo
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeAction
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecordDao
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *    desc      :    特权界面 ViewModel
 */
class PrivilegeViewModel : ViewModel() {

    private val tag = "PrivilegeViewModel"

    //魔法道具购买列表
    val magicListLiveData by lazy {
        // Every loader writes with postValue from a Default-dispatcher coroutine, so observers
        // receive the list on the main thread.
        MutableLiveData<MutableList<PrivilegeInfo>>()
    }
    //订阅特权
    val privilegeLiveData by lazy {
        // The first value is the gift's hint-count bonus, the second its subscription bonus, and
        // the third the sorted privilege list.
        MutableLiveData<Triple<Int, Int, MutableList<PrivilegeInfo>>>()
    }
    //提示次数特权
    val promptListLiveData by lazy {
        MutableLiveData<MutableList<PrivilegeInfo>>()
    }

    val gemsSuccessLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    val propsSuccessLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val propsPairLiveData by lazy {
        // Holds (speedUpCount, propCount) exactly as passed to receiveGift.
        MutableLiveData<Pair<Int, Int>>()
    }
    val textLiveData by lazy {
        // Carries the name of the privilege whose purchase was just recorded.
        MutableLiveData<String>()
    }
    val gemsPairLiveData by lazy {
        // The pair's order depends on the pack type; see recordPurchase.
        MutableLiveData<Pair<Int, Int>>()
    }

    /**
     * Publishes six fixed magic packs whose price is always 50 per unit. The bonus extraNum grows
     * with pack size, so the 100 pack yields 140 props for 5000.
     */
    fun loadMagicData() {
        //数据直接写在本地
        viewModelScope.launch(Dispatchers.Default) {
            val data = mutableListOf<PrivilegeInfo>()
            val privilege = PrivilegeInfo()
            privilege.actionCode = StoneAction.action_stone_buy_magic.name
            privilege.num = 1
            privilege.extraNum = 0
            privilege.price = 50
            privilege.icon = R.mipmap.ic_gold_1
            data.add(privilege)
            val privilege5 = PrivilegeInfo()
            privilege5.actionCode = StoneAction.action_stone_buy_magic.name
            privilege5.num = 5
            privilege5.extraNum = 0
            privilege5.price = 250
            privilege5.icon = R.mipmap.ic_gold_2
            data.add(privilege5)
            val privilege10 = PrivilegeInfo()
            privilege10.actionCode = StoneAction.action_stone_buy_magic.name
            privilege10.num = 10
            privilege10.extraNum = 2
            privilege10.price = 500
            privilege10.icon = R.mipmap.ic_gold_3
            data.add(privilege10)

            val privilege20 = PrivilegeInfo()
            privilege20.actionCode = StoneAction.action_stone_buy_magic.name
            privilege20.num = 20
            privilege20.extraNum = 5
            privilege20.price = 1000
            privilege20.icon = R.mipmap.ic_gold_4
            data.add(privilege20)

            val privilege50 = PrivilegeInfo()
            privilege50.actionCode = StoneAction.action_stone_buy_magic.name
            privilege50.num = 50
            privilege50.extraNum = 15
            privilege50.price = 2500
            privilege50.icon = R.mipmap.ic_gold_5
            data.add(privilege50)

            val privilege100 = PrivilegeInfo()
            privilege100.actionCode = StoneAction.action_stone_buy_magic.name
            privilege100.num = 100
            privilege100.extraNum = 40
            privilege100.price = 5000
            privilege100.icon = R.mipmap.ic_gold_6
            data.add(privilege100)
            magicListLiveData.postValue(data)
        }
    }

    /**
     * Builds the privilege list, marks each entry's purchase or expiry state, computes the gift
     * bonus, and publishes everything as one Triple.
     */
    fun loadPrivilegeData() {
        viewModelScope.launch(Dispatchers.Default) {
            var data: MutableList<PrivilegeInfo> = mutableListOf()
            // With no remote list, the built-in JSON defines three entries: prompt, gift and
            // magic.
            if (RemoteConfigManager.instance.privileges == null) {
                try {
                    val type = Types.newParameterizedType(
                        MutableList::class.java, PrivilegeInfo::class.java
                    )
                    val adapter: JsonAdapter<MutableList<PrivilegeInfo>> =
                        MoshiHolder.moshi.adapter(type)
                    data = adapter.fromJson(
                        "[{\"name\": \"prompt\"," +
                                "\"googleSku\": \"unlimited_hints\"," +
                                "\"googleDefaultPrice\": \"$6.99\"" +
                                "},{\"name\": \"gift\"," +
                                "\"googleSku\": \"color_props_pack\"," +
                                "\"googleDefaultPrice\": \"$2.99\"," +
                                "\"googleDiscount\": 60" +
                                "},{\"name\": \"magic\"," +
                                "\"googleSku\": \"color_magic_times_limit\"," +
                                "\"googleDefaultPrice\": \"$9.99\"" +
                                "}]"
                    )!!.toMutableList()
                } catch (e: Exception) {
                    // A parse failure is only reported. The list then stays empty, but the
                    // new-user entry can still be added below.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                //加入现在的数据
                data.addAll(RemoteConfigManager.instance.privileges!!)
            }
            // 控制新人礼包是否存在
            if (!PrivilegeManager.hasSpecialOffer) {
                val p = PrivilegeInfo()
                p.name = "newUserGift"
                p.googleSku = BillingManager.SKU_NEW_USER_GIFT
                p.googleDefaultPrice = "$1.99"
                p.actionCode = PropRewardAction.PropSpecialOffer.actionName
                // Inserting at index 0 gives the new-user gift the lowest showIndex, so it sorts
                // first unless it is later pushed back.
                data.add(0, p)
            }

            // Both holders stay at their initial value unless an unclaimed gift record with time
            // left is found.
            val disposableOffer = ProgressHolder()
            val disposableSubscribe = ProgressHolder()

            val uid = UserSession.uid
            // The when block sets the entry's actionCode for the purchase check. It also yields a
            // separate action name used to look up one-time purchase records. Names outside the
            // four cases keep their existing actionCode.
            data.forEachIndexed { index, p ->
                val savedName = when (p.name) {
                    "prompt" -> {
                        p.actionCode = PrivilegeAction.action_privilege_bulb.name
                        StoneAction.action_stone_buy_unlimit_bulb_pack.name
                    }
                    "gift" -> {
                        p.actionCode = PrivilegeAction.action_privilege_props.name
                        StoneAction.action_stone_buy_props_pack.name
                    }
                    "magic" -> {
                        p.actionCode = PrivilegeAction.action_privilege_magic.name
                        StoneAction.action_stone_buy_unlimit_magic_pack.name
                    }
                    "ad" -> {
                        p.actionCode = PrivilegeAction.action_privilege_ad.name
                        StoneAction.action_stone_buy_no_ad.name
                    }
                    else -> ""
                }
                // showIndex starts at the list position, and adding 4 moves an owned or
                // still-active entry behind the others once sorted.
                p.showIndex = index
                // 1. 查询有没有过订阅或特权的购买
                val hasPurchased = PrivilegeManager.isCodePurchased(p.actionCode)
                val gift = p.name == "gift"
                if (hasPurchased) {
                    // A purchased gift is neither marked nor moved, so it stays in its original
                    // place.
                    if (!gift) {
                        //购买过
                        p.isGooglePay = true
                        p.showIndex += 4
                    }
                } else {
                    // 2. 查询有没有购买过一次性物品
                    val record = PrivilegeRecordDao.instance.findRecord(uid, savedName)
                    if (record != null) {
                        val now = Clock.currentTimeMillis()
                        if (gift) {
                            val prop =
                                PropsRepository.findPropByAction(
                                    uid, PrivilegeAction.action_disposable_receive.name
                                )
                            //查询有没有领过
                            if (prop != null) {
                                // A prop record under action_disposable_receive means the gift was
                                // already claimed. That record is written by receiveGift, and the
                                // entry is then left as it is.
                                return@forEachIndexed
                            }
                            //按剩余天数计算可领取的数量
                            val pass = if (record.receiveTimestamp > now) {
                                record.expiredTimestamp - record.receiveTimestamp
                            } else {
                                record.expiredTimestamp - now
                            }
                            if (pass > 0) {
                                // The whole days remaining plus 2. For example, 3.5 days left
                                // gives 3 + 2 = 5 days, so the offer becomes 10 and the
                                // subscription bonus 25.
                                val days = (pass / DateUtils.DAY_IN_MILLIS).toInt() + 2
                                disposableOffer.value = days * 2
                                disposableSubscribe.value = days * 5
                            }
                        } else {
                            // The expiry is copied even when it has passed; only a future expiry
                            // changes the ordering.
                            p.expireTime = record.expiredTimestamp
                            if (p.expireTime > now) {
                                p.showIndex += 4
                            }
                        }
                    }
                }
            }
            // sortWith is stable, so entries with equal showIndex keep their list order. With four
            // entries indexed 0 to 3, a marked entry at index 0 gets 4 and moves to the end.
            if (data.size > 1) {
                data.sortWith(
                    Comparator { o1, o2 ->
                        compareValues(o1.showIndex, o2.showIndex)
                    }
                )
            }
            privilegeLiveData.postValue(Triple(disposableOffer.value, disposableSubscribe.value, data))
        }
    }

    //提示次数特权
    fun loadPromptData() {
        viewModelScope.launch(Dispatchers.Default) {
            val data = mutableListOf<PrivilegeInfo>()
            val privilege = PrivilegeInfo()
            privilege.actionCode = StoneAction.action_stone_buy_bulb.name
            privilege.isPrompt = true
            privilege.num = 1
            privilege.extraNum = 0
            privilege.price = 20
            privilege.icon = R.mipmap.ic_bulb_1
            data.add(privilege)
            val privilege5 = PrivilegeInfo()
            privilege5.actionCode = StoneAction.action_stone_buy_bulb.name
            privilege5.isPrompt = true
            privilege5.num = 5
            privilege5.extraNum = 0
            privilege5.price = 100
            privilege5.icon = R.mipmap.ic_bulb_2
            data.add(privilege5)
            val privilege10 = PrivilegeInfo()
            privilege10.actionCode = StoneAction.action_stone_buy_bulb.name
            privilege10.num = 10
            privilege10.isPrompt = true
            privilege10.extraNum = 2
            privilege10.price = 200
            privilege10.icon = R.mipmap.ic_bulb_3
            data.add(privilege10)

            val privilege20 = PrivilegeInfo()
            privilege20.actionCode = StoneAction.action_stone_buy_bulb.name
            privilege20.num = 20
            privilege20.isPrompt = true
            privilege20.extraNum = 5
            privilege20.price = 400
            privilege20.icon = R.mipmap.ic_bulb_4
            data.add(privilege20)

            val privilege50 = PrivilegeInfo()
            privilege50.actionCode = StoneAction.action_stone_buy_bulb.name
            privilege50.num = 50
            privilege50.isPrompt = true
            privilege50.extraNum = 15
            privilege50.price = 1000
            privilege50.icon = R.mipmap.ic_bulb_5
            data.add(privilege50)
            val privilege100 = PrivilegeInfo()
            privilege100.actionCode = StoneAction.action_stone_buy_bulb.name
            privilege100.num = 100
            privilege100.isPrompt = true
            privilege100.extraNum = 40
            privilege100.price = 2000
            privilege100.icon = R.mipmap.ic_bulb_6
            data.add(privilege100)
            promptListLiveData.postValue(data)
        }
    }

    /**
     * Runs on the caller's thread rather than in a coroutine. It credits num plus extraNum, so the
     * 10 pack with 2 extra credits 12.
     */
    fun recordPurchase(updateCloud: Boolean, privilegeInfo: PrivilegeInfo) {
        //购买成功逻辑
        val uid = UserSession.uid
        val props = privilegeInfo.num + privilegeInfo.extraNum
        if (privilegeInfo.isPrompt) {
            // For hint packs the count goes in the first amount argument, but the posted pair
            // carries it in the second slot.
            PropsRepository.addActionRecord(
                props, 0, PropRewardAction.PurchasePromptProps.actionName, uid
            )
            gemsPairLiveData.postValue(Pair(0, props))
        } else {
            //增加魔法道具数量
            PropsRepository.addActionRecord(
                0, props, PropRewardAction.PurchaseMagicProps.actionName, uid
            )
            gemsPairLiveData.postValue(Pair(props, 0))
        }
        // Only when updateCloud is true are prop records synced.
        if(updateCloud) {
            SyncDataHelper.syncData(arrayOf(RecordType.TYPE_PROP_RECORD), uid, false)
        }
    }

    /**
     * Claims the gift bonus. The record is written under action_disposable_receive, which is the
     * record loadPrivilegeData checks before offering the bonus again.
     */
    fun receiveGift(speedUpCount: Int, propCount: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val uid = UserSession.uid
            // propCount is passed first and speedUpCount second, the reverse of the parameter
            // order.
            PropsRepository.addActionRecord(
                propCount, speedUpCount, PrivilegeAction.action_disposable_receive.name, uid
            )
            propsPairLiveData.postValue(Pair(speedUpCount, propCount))
            SyncDataHelper.uploadRecordData(arrayOf(RecordType.TYPE_PROP_RECORD),uid)
        }
    }

    /**
     * Registers under tag, so the registration can be removed by the same key, then requests a
     * privilege sync.
     */
    fun registerListener() {
        SyncDataHelper.registerCallback(tag, gemsRecordListener)
        SyncDataHelper.syncPrivilege()
    }

    /**
     * Removes the callback registered in registerListener so the sync helper no longer holds this
     * ViewModel through the inner listener.
     */
    override fun onCleared() {
        super.onCleared()
        SyncDataHelper.unregisterCallback(tag)
    }

    /**
     * Initialized during construction, so it already exists when registerListener is called.
     */
    private val gemsRecordListener = GemsRecordListener()

    //记录宝石的改变
    inner class GemsRecordListener : SyncCallback {

        override fun onRecordChanged(
            updateCloud: Boolean,
            userId: String,
            type: RecordType,
            state: StageState
        ) {
            // Only gems record results are handled; changes to every other record type are
            // ignored.
            if (type != RecordType.TYPE_Gems_RECORD) {
                return
            }
            // updateCloud chooses which LiveData gets the result, and each posts true only for
            // STATE_SUC.
            if (updateCloud) {
                if (state == StageState.STATE_SUC) {
                    gemsSuccessLiveData.postValue(true)
                } else {
                    gemsSuccessLiveData.postValue(false)
                }
            } else {
                if (state == StageState.STATE_SUC) {
                    propsSuccessLiveData.postValue(true)
                } else {
                    propsSuccessLiveData.postValue(false)
                }
            }
        }
    }

    //刷新宝石的数量
    fun refreshGemsRecord() {
        // Uploads gems records for the current user; gemsRecordListener handles changes to gems
        // records.
        SyncDataHelper.uploadRecordData(arrayOf(RecordType.TYPE_Gems_RECORD),UserSession.uid)
    }

    //记录特权购买成功
    fun privilegePurchaseSuc(privilegeInfo: PrivilegeInfo) {
        viewModelScope.launch(Dispatchers.Default) {
            val uid = UserSession.uid
            val code = privilegeInfo.actionCode
            when (privilegeInfo.name) {
                "gift" -> {
                    PropsRepository.addActionRecord(
                        50, 50, PrivilegeAction.action_privilege_props.name, uid
                    )
                }
                "newUserGift" -> {
                    // The new-user gift records 500 gems and a fixed prop grant before being
                    // marked purchased.
                    GemLedger.recordBuySpecialOffer(500, uid)
                    PropsRepository.addActionRecord(
                        50, 30, PropRewardAction.PropSpecialOffer.actionName, uid
                    )
                    PrivilegeManager.markPurchased(code)
                }
                else -> {
                    // 标记特权已购买
                    PrivilegeManager.markPurchased(code)
                }
            }
            // Posted after the records are written, so listeners that reload see the new state.
            EventBus2.post(PrivilegeChangedEvent())
            textLiveData.postValue(privilegeInfo.name)
        }
    }
}
