/*
 * Shows a full-screen purchase confirmation built from fragment arguments. It shows the coin count
 * and price, and an item-count prompt in reminder or magic form, chosen by isPrompt. The binding
 * is assigned inside the BindingDialog setup block, which must have run before createContentView
 * reads it, or the lateinit access throws. Building the content logs a confirmpurchase event
 * tagged with the commodity type. Clicking the divider view dismisses the dialog and reports
 * result 1 with "onPurchase" to resultListener.
 */
package app.sync

import app.sync.EventTracker as Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogPrivilegeBinding

class PrivilegeDialog : BaseDialogFragment(), View.OnClickListener {
    private lateinit var binding: DialogPrivilegeBinding
    private lateinit var dialog: BindingDialog

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Missing arguments fall back to 0 or false, which shows the magic prompt with zero
        // values.
        val coinCounts = arguments?.getInt("coinCount") ?: 0
        val isRemind = arguments?.getBoolean("isPrompt") ?: false
        val price = arguments?.getInt("price") ?: 0
        val itemCount = arguments?.getInt("propsCount") ?: 0

        binding.dividerView.setOnClickListener(this)
        binding.iconImageView.setOnClickListener(this)
        binding.titleText.text = "$coinCounts"
        if (isRemind) {
            binding.descriptionText.text = context?.getString(R.string.event_reminder_prompt,price,itemCount)
            "reminder".also {

                Analytics.logEvent( "confirmpurchase", params = mapOf("commodity_type" to it))

            }
        } else {
            binding.descriptionText.text = context?.getString(R.string.event_magic_prompt,price,itemCount)
            "magic".also {

                Analytics.logEvent( "confirmpurchase", params = mapOf("commodity_type" to it))

            }
        }


        binding.actionText.text = "$price"


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close case matches the iv_close resource id, while the purchase case matches
            // dividerView's runtime id.
            R.id.iv_close -> dismiss()
            binding.dividerView.id -> {
                dismiss()
                // dismiss runs before the listener is notified, so the caller reacts after the
                // dialog is closed.
                resultListener?.onResult(1, "onPurchase")

            }
        }
    }

    override fun buildDialog(): Dialog {
        dialog = BindingDialog(requireContext()) { config, it ->
            config.fullScreen = true
            // Touches outside the dialog don't cancel it, so it closes only through the click
            // handlers.
            it.setCanceledOnTouchOutside(false)
            this@PrivilegeDialog.binding = DialogPrivilegeBinding.inflate(it.layoutInflater)
            config.binding = this@PrivilegeDialog.binding
        }

        return dialog
    }
}
