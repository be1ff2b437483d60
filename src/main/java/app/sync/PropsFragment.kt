/*
 * Shows three lists of items for sale and runs two purchase flows: privileges bought through
 * in-app billing, and magic and prompt props bought with gems. In the gem flow,
 * handlePrivilegeClick opens PrivilegeDialog, which leads to startExchange and the view model; the
 * results come back through the LiveData observers in initObserver, which update the gem ledger,
 * the session coins and the dialogs. In the billing flow, onOrderNow goes to ShopManager, whose
 * onPurchaseCompleted callback opens a PurchaseOrder verification and then marks the row owned.
 * Both flows share privilegeInfo and curIndex, so the item must be stored before a request starts,
 * while the exchanging and verifying flags block a second request.
 */
package app.sync

import app.sync.RewardDialogFragment as RewardDialog
import app.sync.BillingManager as ShopManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.FragmentPropsBinding
import com.ralrilor.game.pbn.modules.billing.bean.PrivilegeInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.RewardInfo
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity

/**
 * 特权商城页面Fragment
 * 显示魔法商城、特权商城的内容
 */
class PropsFragment : BaseBindingFragment2<FragmentPropsBinding>(FragmentPropsBinding::inflate),
    (PrivilegeInfo) -> Unit, PropsListAdapter.Listener, BillingCallback {

    private val viewModel: PrivilegeViewModel by viewModels()
    private lateinit var privilegeAdapter: PrivilegeAdapter
    private lateinit var magicPropsAdapter: PropsListAdapter
    private lateinit var promptPropsAdapter: PropsListAdapter
    /**
     * Cached gem balance, refreshed from UserSession.credit on each user info change;
     * handlePrivilegeClick checks prices against it and passes it to the dialogs it opens.
     */
    private var coinCount = 0
    /**
     * Item of the purchase in progress, set by onOrderNow or handlePrivilegeClick and read later
     * by the observers and the billing callback; nothing clears it when a flow ends.
     */
    private var privilegeInfo: PrivilegeInfo? = null
    /**
     * Created on first use by showLoadingDialog and reused until onDestroyView drops it.
     */
    private var loadingD: LoadingDialog? = null
    /**
     * True while a PurchaseOrder verification is pending; onPurchaseCompleted ignores further
     * success callbacks until notifyResult clears it.
     */
    private var verifying = false
    /**
     * Blocks startExchange from running again while a gem exchange is pending; the gem and props
     * result observers set it back to false.
     */
    private var exchanging = false
    /**
     * Time taken when an exchange starts; it keys the ledger entry, so a failed props request can
     * delete exactly that entry through deleteGemsByAction.
     */
    private var gemsUpdateTime = 0L
    /**
     * Adapter position of the billing item being bought, or -1 for gem purchases; the billing
     * callback uses it to remove or refresh that row.
     */
    private var curIndex = -1
    /**
     * Name of the privilege to scroll to; an empty string means there is no scroll target.
     */
    private var privilege = ""

    override fun onViewReady() {
        val gemMallAction = arguments?.getInt("gemMallAction") ?: 0
        // Maps the launch action to a privilege name, so 3 gives "prompt"; a missing argument
        // reads as 0 and, like any other unmapped value, gives an empty string.
        privilege = when (gemMallAction) {
            1 -> "magic"
            2 -> "gift"
            3 -> "prompt"
            5 -> "ad"
            else -> ""
        }
        privilegeAdapter = PrivilegeAdapter(gemMallAction, this)
        binding.propsList.adapter = privilegeAdapter
        magicPropsAdapter = PropsListAdapter(this)
        binding.boostList.adapter = magicPropsAdapter
        promptPropsAdapter = PropsListAdapter(this)
        binding.bundleList.adapter = promptPropsAdapter
        // Adapters are attached and observers registered before the three loads start, so every
        // list a load emits finds its lateinit adapter ready.
        initObserver()
        viewModel.loadPrivilegeData()
        viewModel.loadMagicData()
        viewModel.loadPromptData()
        EventTracker.instance.trackPage("props")
    }

    override fun initListeners() {
        super.initListeners()
        // Both info icons share one listener, which chooses the tip text by view id.
        ViewArrayUtils.setClickListeners(
            arrayOf(binding.ivMagicAbout, binding.ivPropAbout)
        ) { v: View ->
            val id = v.id
            if (id == R.id.iv_magic_about) {
                TipHelper.show(
                    binding.ivMagicAbout,
                    ResourceStringProvider.getString(R.string.magic_tips),
                    "", 0, 0
                )
            } else if (id == R.id.iv_prop_about) {
                TipHelper.show(
                    binding.ivPropAbout,
                    ResourceStringProvider.getString(R.string.prop_tips),
                    "", 0, 0
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses and drops the loading dialog and clears the billing manager's listener;
        // onResume registers this fragment again.
        loadingD?.dismiss()
        loadingD = null
        ShopManager.getInstance()
            .clearListener()
    }

    /**
     * 初始化ViewModel观察者
     */
    private fun initObserver() {
        UserSession.userInfoLiveData.observe(viewLifecycleOwner, Observer {
            // Keeps the cached balance in step with the session credit.
            coinCount = UserSession.credit
        })
        viewModel.privilegeLiveData.observe(
            viewLifecycleOwner,
            Observer { triple: Triple<Int, Int, List<PrivilegeInfo>> ->
                setPrivilegeList(
                    triple
                )
            })
        viewModel.magicListLiveData.observe(viewLifecycleOwner, Observer { datas: List<PrivilegeInfo> ->
            magicPropsAdapter.setList(datas)
        })
        viewModel.promptListLiveData.observe(viewLifecycleOwner, Observer { datas: List<PrivilegeInfo> ->
            promptPropsAdapter.setList(datas)
        })
        // After the server answers the gem request, the session credit is checked again against
        // the price. With credit 120 and price 100, a -100 ledger entry keyed by gemsUpdateTime is
        // written and the records are refreshed. With credit 80, the flow stops and
        // NotEnoughGemsActivity opens with the amount needed.
        viewModel.gemsSuccessLiveData.observe(viewLifecycleOwner, Observer { aBoolean: Boolean ->
            if (aBoolean && privilegeInfo != null) {
                val needGems: Int = privilegeInfo!!.price
                val gems: Int = UserSession.credit
                if (gems >= needGems) {
                    GemLedger.recordAction(
                        UserSession.uid,
                        -needGems,
                        privilegeInfo!!.actionCode,
                        gemsUpdateTime
                    )
                    viewModel.refreshGemsRecord()
                } else {
                    dismissLoadingDialog()
                    ToastUtils.showShort(R.string.coinNotEnough)
                    activity?.also { NotEnoughGemsActivity.run { it.start(true, needGems, coinCount) } }
                }
                exchanging = false
            } else {
                exchanging = false
                dismissLoadingDialog()
                ToastUtils.showShort(R.string.coinNotEnough)
            }
        })
        // On success, coins are deducted locally through recordGems(true). On failure, the ledger
        // entry written for this exchange is removed, matched by action code and gemsUpdateTime.
        viewModel.propsSuccessLiveData.observe(viewLifecycleOwner, Observer { aBoolean: Boolean ->
            if (aBoolean) {
                exchanging = false
                dismissLoadingDialog()
                recordGems(true)
            } else {
                exchanging = false
                dismissLoadingDialog()
                ToastUtils.showShort(R.string.coinNotEnough)
                if (privilegeInfo != null) GemLedger.deleteGemsByAction(
                    privilegeInfo!!.actionCode,
                    gemsUpdateTime
                )
            }
        })
        viewModel.gemsPairLiveData.observe(
            viewLifecycleOwner,
            Observer { integerIntegerPair: Pair<Int, Int> ->
                ToastUtils.showShort(R.string.get_reward_error)
                dismissLoadingDialog()
                showReward(integerIntegerPair.first, integerIntegerPair.second)
                exchanging = false
            })
        // Shows an error toast, then shows a fixed reward for the "gift" and "newUserGift" items.
        viewModel.textLiveData.observe(viewLifecycleOwner, Observer {
            ToastUtils.showShort(R.string.get_reward_error)
            dismissLoadingDialog()
            if (privilegeInfo != null) {
                if (privilegeInfo!!.name == "gift") {
                    showReward(50, 50)
                } else if (privilegeInfo!!.name == "newUserGift") {
                    showReward(30, 50, 500)
                }
            }
        })
        // Shows the reward amounts that come with a props result.
        viewModel.propsPairLiveData.observe(viewLifecycleOwner, Observer { integerIntegerPair: Pair<Int, Int> ->
            showReward(
                integerIntegerPair.first,
                integerIntegerPair.second
            )
        })
    }

    /**
     * 设置特权列表数据
     *
     * @param triple 包含金币数、魔法星数和特权信息列表的三元组
     */
    private fun setPrivilegeList(triple: Triple<Int, Int, List<PrivilegeInfo>>) {
        val gemsCount: Int
        val magicCount: Int
        val privilegeList: List<PrivilegeInfo>
        gemsCount = triple.first
        magicCount = triple.second
        privilegeList = triple.third
        privilegeAdapter.setList(privilegeList)
        // When privilege names an item in the list, the view scrolls to it and the method returns
        // early, so the gift dialog is skipped. Otherwise a positive gem or magic count offers
        // PrivilegeGiftDialog, and its result claims exactly those counts.
        if (privilege.isNotEmpty()) {
            for (privilegeInfo in privilegeList) {
                if (privilegeInfo.name == privilege) {
                    // Posting waits until the list has been laid out, because findViewByPosition
                    // finds no view for a row that is not laid out yet.
                    binding.propsList.post {
                        scrollToPrivilege(privilegeList, privilegeInfo)
                    }
                    return
                }
            }
        }
        if (gemsCount > 0 || magicCount > 0) {
            val privilegeGiftDialog = PrivilegeGiftDialog()
            privilegeGiftDialog.setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(resultCode: Int, result: String) {
                    viewModel.receiveGift(gemsCount, magicCount)
                }
            })
            privilegeGiftDialog.show(parentFragmentManager, "")
        }
    }

    private fun showRewardDialog(gems: Int, magic: Int, props: Int) {
        // Adds one reward row for each positive amount, each showing the current session balance.
        // All three amounts are credited to the session only when the dialog is dismissed.
        val rewardDialog = RewardDialog()
        if (gems > 0) rewardDialog.rewardList.add(
            RewardInfo(RewardDialog.RewardType.TYPE_GEM, UserSession.credit, gems)
        )
        if (magic > 0) rewardDialog.rewardList.add(
            RewardInfo(RewardDialog.RewardType.TYPE_MAGIC, UserSession.level, magic)
        )
        if (props > 0) rewardDialog.rewardList.add(
            RewardInfo(RewardDialog.RewardType.TYPE_BULB, UserSession.points, props)
        )
        rewardDialog.setDismissListener(DialogInterface.OnDismissListener {
            UserSession.editUserInfo {
                coin += gems
                point += props
                this.magic += magic
            }
        })
        rewardDialog.show(parentFragmentManager, "receiveRewardDialog")
    }

    private fun onOrderNow(privilegeInfo: PrivilegeInfo) {
        val current: Long = Clock.now()
        // Buys only an item that is not already paid and whose previous term has expired
        // (expireTime at or before now). The row index is stored so the billing callback can
        // update that row.
        if (!privilegeInfo.isGooglePay && privilegeInfo.expireTime <= current) {
            this.privilegeInfo = privilegeInfo
            this.curIndex = privilegeAdapter.data.indexOf(privilegeInfo)
            ShopManager.getInstance().purchaseInApp(activity, privilegeInfo.googleSku)
        } else {
            ToastUtils.showShort(R.string.product_owned)
        }
        // Tracking runs whether or not a purchase started, and names that nameCon does not map are
        // not tracked.
        val name = nameCon(privilegeInfo.name)
        if (name.isNotEmpty()) {
            EventTracker.instance.trackClickView(
                "confirmpurchase", "ordernow",
                mapOf("plan_name" to name, "discount_state" to privilegeInfo.discountStyle)
            )
        }
    }

    /**
     * Maps privilege names to analytics plan names; an unknown name gives an empty string, which
     * callers treat as "do not track".
     */
    private fun nameCon(name: String): String {
        return when (name) {
            "ad" -> "adfree"
            "prompt" -> "promptlimit"
            "magic" -> "magiclimit"
            "gift" -> "propgift"
            "newUserGift" -> "newusergift"
            else -> ""
        }
    }

    private fun scrollToPrivilege(
        privilegeList: List<PrivilegeInfo>,
        privilegeInfo: PrivilegeInfo
    ) {
        if (!isFragmentAlive()) return
        // The row view is null when that row is not laid out, and then nothing scrolls; otherwise
        // the outer contentScroll scrolls to the row's top offset.
        val viewHolder = binding.propsList.layoutManager
            ?.findViewByPosition(privilegeList.indexOf(privilegeInfo))
        if (viewHolder != null) {
            binding.contentScroll.smoothScrollTo(0, viewHolder.top)
        }
    }

    private fun showReward(gems: Int, points: Int, magic: Int = 0) {
        // Stops once the fragment is gone, then shows the dialog on the UI thread through the
        // activity; a null activity means no dialog.
        if (!isFragmentAlive()) return
        (activity)?.runOnUiThread {
            showRewardDialog(magic, gems, points)
        }
    }

    private fun startExchange() {
        // Runs only with a chosen item and no exchange pending. A logged-in user goes through the
        // server via registerListener, with results arriving in the observers. Otherwise the
        // deduction goes straight to the ledger with timestamp 0, and coins are deducted locally
        // through recordGems(false).
        if (!exchanging && privilegeInfo != null) {
            exchanging = true
            gemsUpdateTime = Clock.now()
            if (UserSession.hasAccessToken()) {
                showLoadingDialog()
                viewModel.registerListener()
            } else {
                GemLedger.recordAction(
                    UserSession.uid,
                    -privilegeInfo!!.price,
                    privilegeInfo!!.actionCode,
                    0L
                )
                recordGems(false)
            }
        }
    }

    private fun showLoadingDialog() {
        if (!isFragmentAlive()) return
        // Creates the dialog once and shows it only when it is not already showing, not added, and
        // not found under its tag, so repeated calls do not stack dialogs.
        if (loadingD == null || !loadingD!!.isDialogShowing()) {
            if (loadingD == null) {
                loadingD = LoadingDialog()
                loadingD!!.message = ResourceStringProvider.getString(R.string.subs_verify)
            }
            if (loadingD != null && !loadingD!!.isAdded && parentFragmentManager.findFragmentByTag("loadingDialog") == null) loadingD!!.show(
                parentFragmentManager,
                "loadingDialog"
            )
        }
    }

    private fun dismissLoadingDialog() {
        // Dismisses only a dialog that exists and is showing; the instance is kept for reuse.
        if (loadingD != null) {
            if (loadingD!!.isDialogShowing()) {
                loadingD!!.dismiss()
            }
        }
    }

    override fun invoke(p1: PrivilegeInfo) {
        // Row click callback handed to PrivilegeAdapter in onViewReady.
        onOrderNow(p1)
    }

    private fun handlePrivilegeClick(privilege: PrivilegeInfo) {
        // Checks against the cached balance: with price 50 and 30 coins, NotEnoughGemsActivity
        // opens instead of the dialog. curIndex is -1 because gem purchases change no privilege
        // row.
        if (coinCount >= privilege.price) {
            this.privilegeInfo = privilege
            this.curIndex = -1
            val privilegeDialog = PrivilegeDialog()
            val bundle = Bundle()
            bundle.putInt("coinCount", coinCount)
            bundle.putBoolean("isPrompt", privilege.isPrompt)
            bundle.putInt("price", privilege.price)
            // The count shown is the base plus the bonus, so num 5 and extraNum 2 show 7.
            bundle.putInt("propsCount", privilege.num + privilege.extraNum)
            privilegeDialog.arguments = bundle
            privilegeDialog.setResultListener(object : BaseDialogFragment.ResultListener {
                override fun onResult(resultCode: Int, result: String) {
                    // Only result code 1 confirms; any other code leaves the item stored but
                    // starts nothing.
                    if (resultCode == 1) {
                        startExchange()
                    }
                }
            })
            privilegeDialog.show(parentFragmentManager, "privilegeDialog")
        } else {
            activity?.also {
                NotEnoughGemsActivity.run { it.start(
                    false, privilege.price, coinCount
                ) }
            }
        }
        // The click is tracked whether or not the user could afford the item.
        if (privilege.isPrompt) EventTracker.instance.trackClickView(
            "confirmpurchase", "promptprop",
            mapOf("prompt_price" to privilege.price)
        )
        else EventTracker.instance.trackClickView(
            "confirmpurchase", "magicprop",
            mapOf("magic_price" to privilege.price)
        )
    }

    override fun onItemSelected(item: PrivilegeInfo) {
        // Called by both props adapters, so magic and prompt items share the gem flow.
        handlePrivilegeClick(item)
    }

    private fun recordGems(isSuc: Boolean) {
        val info = privilegeInfo
        if (info != null) {
            // Deducts the item's price from the session coins before reporting the purchase; the
            // view model is told whether the server exchange succeeded (true) or the offline path
            // ran (false).
            UserSession.editUserInfo {
                coin -= info.price
            }
            viewModel.recordPurchase(isSuc, info)
        }
    }

    override fun onResume() {
        super.onResume()
        privilegeAdapter.startAnimationIfIdle()
        // Sets this fragment as the billing listener only when it is not already the listener.
        if (!ShopManager.getInstance().isListener(this)) {
            ShopManager.getInstance().setListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Resets the adapter's scale animation while the view is paused; onResume starts it again.
        privilegeAdapter.resetScale()
    }

    override fun onPurchaseCompleted(responseCode: Int, purchase: Purchase) {
        if (!isFragmentAlive()) return
        // Only response code 0 is handled here; all other codes are ignored.
        when (responseCode) {
            0 -> {
                if (verifying) return
                verifying = true
                // Uses the first SKU of the purchase; the verification dialog gets the SKU, token,
                // order id and the type "inApp".
                val dataSku = purchase.skus[0]
                val purchaseToken = purchase.purchaseToken
                val orderId = purchase.orderId
                val pVerifyDialog = PurchaseOrder()
                pVerifyDialog.skuId = dataSku
                pVerifyDialog.token = purchaseToken
                pVerifyDialog.purchaseType = "inApp"
                pVerifyDialog.orderId = orderId
                pVerifyDialog.resultListener2 = (object : ResultCallback {
                    override fun notifyResult(sku: String, isSuc: Boolean, errorCode: Long) {
                        // If the fragment is gone when verification ends, the purchase identifiers
                        // are only logged as an error event.
                        if (!isFragmentAlive()) {
                            val hashMapOf = hashMapOf<String, Any>()
                            hashMapOf["skuId"] = sku
                            hashMapOf["token"] = pVerifyDialog.token
                            hashMapOf["orderId"] = pVerifyDialog.orderId
                            if (UserSession.hasAccessToken()) {
                                hashMapOf["openId"] = UserSession.userInfo.openID
                            }
                            hashMapOf["isAlive"] = false
                            EventTracker.instance.trackColorError(hashMapOf)
                            return
                        }
                        if (isSuc && privilegeInfo != null) {
                            showLoadingDialog()
                            // newUserGift is one-time: its row at curIndex is removed and the
                            // LiveData list is refilled from the adapter, so a later emission will
                            // not bring it back. Any other item except "gift" is marked
                            // isGooglePay, which makes onOrderNow refuse it; "gift" can be bought
                            // again.
                            val isGift = privilegeInfo!!.name == "newUserGift"
                            if (isGift) {
                                privilegeAdapter.data.removeAt(curIndex)
                                privilegeAdapter.notifyItemRemoved(curIndex)
                                val value = viewModel.privilegeLiveData.value
                                (value?.third as MutableList<PrivilegeInfo>?)?.clear()
                                (value?.third as MutableList<PrivilegeInfo>?)?.addAll(privilegeAdapter.data)
                            } else if (privilegeInfo!!.name != "gift") {
                                privilegeInfo!!.isGooglePay = true
                                privilegeAdapter.notifyItemChanged(curIndex)
                            }
                            viewModel.privilegePurchaseSuc(privilegeInfo!!)
                            val name = nameCon(privilegeInfo!!.name)
                            if (name.isNotEmpty()) {
                                EventTracker.instance.trackClickView(
                                    "confirmpurchase", "pay_success",
                                    mapOf(
                                        "plan_name" to name,
                                        "discount_state" to privilegeInfo!!.discountStyle,
                                        "order_id" to purchase.orderId,
                                        "order_result" to "success",
                                        "sku" to sku
                                    )
                                )

                            }
                        }
                        // Clears the flag so the next purchase can be verified.
                        verifying = false
                    }
                })
                pVerifyDialog.show(parentFragmentManager, "pVerifyDialog")
            }
        }
    }

    override fun onBillingError(
        funName: String,
        errorCode: Int,
        failMessage: String
    ) {
        if (!isFragmentAlive()) return
        activity?.runOnUiThread { showPurchaseErrorToast(funName) }
    }

    private fun showPurchaseErrorToast(funName: String?) {
        // Shows a toast only for errors from the purchase functions; all other billing errors show
        // nothing.
        when (funName) {
            "purchase",
            "onPurchasesUpdated" -> ToastUtils.showShort(R.string.coinNotEnough)
        }
    }
}
