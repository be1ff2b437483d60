/*
 * Shows a dialog with the current stone, price and gem count taken from string arguments, and
 * reports how it was left. The close button and the back key report result 0, and the buy-gems
 * button reports 1, each before dismissing. binding is assigned inside the BindingDialog setup
 * block in buildDialog, so that block must have run before createContentView or onContentReady
 * touch it. The shop callbacks only forward to the listener's defaults.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.Purchase
import com.ralrilor.game.pbn.databinding.DialogJourneyNotEnoughGemsBinding

class JourneyNotEnoughGemsDialog : BaseDialogFragment(), ShopEventListener {

    private lateinit var materialDialog: BindingDialog
    private lateinit var binding: DialogJourneyNotEnoughGemsBinding

    override fun createContentView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ) {
        // Values are shown as given; a missing bundle or key shows "0".
        val levelPassed = arguments?.getString("currentStone") ?: "0"
        val fee = arguments?.getString("price") ?: "0"
        val gems = arguments?.getString("gemsCount") ?: "0"
        // This is null when there are no arguments, so only an explicit true shows the extra
        // group.
        val offerIntro = arguments?.getBoolean("showExtra", false)
        binding.groupExtra.visibility = if (offerIntro == true) View.VISIBLE else View.GONE
        binding.tvCurrentStone.text = levelPassed
        binding.tvPrice.text = fee
        binding.tvGemsCount.text = gems
        addClickScale(binding.ivClose)
        addClickScale(binding.clBuyGems)
    }

    override fun onContentReady() {
        // result code 0: closed, 1: buy gems chosen
        ViewArrayUtils.setOnClickListeners(
            binding.ivClose, binding.clBuyGems
        ) { v ->
            ReportHelper.reportLevel2()
            // The report call runs for either button before the result is sent, and the listener
            // gets the result before the dialog closes.
            if (v == binding.ivClose) {
                resultListener?.onResult(0, "")
                dismiss()
            } else if (v == binding.clBuyGems) {
                resultListener?.onResult(1, "")
                dismiss()
            }
        }
    }

    override fun buildDialog(): Dialog {
        materialDialog = BindingDialog(requireContext()) { config, dialog ->
            config.fullScreen = true
            // Touches outside do not cancel, so the only exits are the two buttons and the back
            // key.
            dialog.setCanceledOnTouchOutside(false)
            binding = DialogJourneyNotEnoughGemsBinding.inflate(dialog.layoutInflater)
            config.binding = binding
        }
        // Returning true consumes back, so the default cancel does not run and this listener
        // reports the close and dismisses the dialog once, on key up.
        materialDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Key down is consumed but ignored, so one back press gives a single result.
                if (event.action == KeyEvent.ACTION_UP) {
                    resultListener?.onResult(0, "")
                    dismiss()
                }
                true
            } else {
                false
            }
        }
        return materialDialog
    }

    /**
     * Shop callbacks all defer to the ShopEventListener defaults.
     */
    override fun onLoadError(s: String) {
        super.onLoadError(s)
    }

    override fun onPurchaseResult(i: Int, purchase: Purchase) {
        super.onPurchaseResult(i, purchase)
    }

    override fun onPurchaseFailed(s: String, i: Int, s1: String) {
        super.onPurchaseFailed(s, i, s1)
    }

    override fun onSkuDetails(list: List<*>, s: String) {
        super.onSkuDetails(list, s)
    }

    override fun onPurchaseHistory(list: List<*>, s: String) {
        super.onPurchaseHistory(list, s)
    }

}
