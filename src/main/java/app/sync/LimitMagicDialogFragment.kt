/*
 * Shows a limit notice as a MaterialDialog built from a custom layout, with one button that opens
 * the gem mall and one that only closes it. buildDialog creates, shows and stores the dialog in
 * materialDialog, which createContentView then reads to find the two button views, so the dialog
 * must be built first. onContentReady routes clicks on those views by id, and both paths dismiss.
 */
package app.sync

import app.sync.EventTracker as Analytics
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity
import app.sync.DialogSizeBase as BaseStyle

class LimitMagicDialogFragment : BaseDialogFragment() {

    lateinit var materialDialog: MaterialDialog
    lateinit var vipBg: View
    lateinit var continueBg: View

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        // The lateinit materialDialog throws if it is read before buildDialog has assigned it.
        val customView = materialDialog.getCustomView()
        vipBg = customView.findViewById(R.id.vip_bg)
        continueBg = customView.findViewById(R.id.continue_bg)

        // This event is logged each time content is created, and a vip click logs it again with a
        // label.
        Analytics.trackEvent("limitmagic_subscribe")
    }

    override fun onContentReady() {
        super.onContentReady()
        ViewArrayUtils.setClickListener(
            arrayOf(
                continueBg,
                vipBg
            )
        ) { view ->
            when (view.id) {
                R.id.vip_bg -> {
                    Analytics.trackEventWithLabel("limitmagic_subscribe", "LimitRemoval")
                    // With no context, the mall is not opened, but the dialog still dismisses.
                    context?.let {
                        GemMallActivity.run { it.start(
                            1
                        ) }
                    }
                    dismiss()
                }
                R.id.continue_bg -> {
                    dismiss()
                }
            }
        }
    }

    override fun buildDialog(): Dialog {
        // The width comes from a dimension resource and is cut to whole pixels by toInt.
        materialDialog = MaterialDialog(requireContext(), LimitMagicDialogStyle(resources.getDimension(R.dimen.common_dialog_large_width).toInt())).customView(
            R.layout.dialog_limit_magic,
            scrollable = false,
            noVerticalPadding = true,
            horizontalPadding = false
        ).cornerRadius(
            res = R.dimen.dimen_15dp
        ).lifecycleOwner(this)
        materialDialog.show()
        return materialDialog
    }

    class LimitMagicDialogStyle(width: Int) : BaseStyle(width, 0)
}
