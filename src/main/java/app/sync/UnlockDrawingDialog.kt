/*
 * Dialog offering to unlock a picture. When content is created it picks one of two looks, a
 * not-ready state or a ready state, and logs a matching analytics event. buildDialog inflates the
 * binding and builds the rounded MaterialDialog, so it must run before any method that touches
 * binding. Clicks report an integer code to resultListener and then dismiss. imageView reports 0,
 * and separatorStart reports 2 or 3 depending on adReady. adReady is set only by the two show
 * methods.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.databinding.DialogUnlockDrawingBinding

/**
 * 一个用于解锁作品的弹窗，需要通过观看广告或订阅
 */
class UnlockDrawingDialog : BaseDialogFragment() {
    private lateinit var materialDialog: MaterialDialog

    private var adReady: Boolean = false

    private lateinit var binding: DialogUnlockDrawingBinding

    var adPending: Boolean = false

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Not-ready is chosen when adPending is true or the user is not subscribed. For example,
        // adPending=false with no subscription gives not-ready; only a subscribed user with
        // adPending=false sees the ready state.
        if (adPending || !SubscriptionManager.getInstance().isSubscribed) {
            showNotReadyState()
            EventTracker.trackEvent("pay_adnotready")
        } else {
            showReadyState()
            // The ready state logs gallery_paygem with pay_method set to ad.
            EventTracker.trackEvent(
                "gallery_paygem",
                eventProperty = mapOf<String, Any>(
                    "pay_method" to "ad"
                )
            )
        }
    }

    override fun onContentReady() {
        super.onContentReady()
        arrayOf(
            binding.separatorStart, binding.imageView, binding.separatorEnd
        ).setClickListeners {
            // Branches on the clicked view's id, so each case must match the id given in the
            // dialog_unlock_drawing layout.
            when (it.id) {
                R.id.iv_close -> {
                    resultListener?.onResult(1, "")
                    dismiss()
                }

                R.id.separatorStart -> {
                    // adReady true reports code 2 with a subscribe click event; false reports code
                    // 3 with a paygem click event. The dialog closes in both cases.
                    if (adReady) {
                        EventTracker.trackClick("gallery_paygem", "subscribe")
                        resultListener?.onResult(2, "")
                    } else {
                        EventTracker.trackClick(
                            "pay_adnotready",
                            "paygem"
                        )
                        resultListener?.onResult(3, "")
                    }
                    dismiss()
                }

                R.id.imageView -> {
                    resultListener?.onResult(0, "")
                    dismiss()
                }
            }
        }
    }

    /**
     * Clears adReady and shows the button text with the rewardUnlockGems count inserted into
     * popup_unclocking_drawing. It also sets the not-ready message with its ad icon and hides
     * tvContent2 while keeping its space.
     */
    fun showNotReadyState() {
        adReady = false
        binding.separatorStart.setBackgroundResource(R.drawable.rect_tl25_333333_line)
        binding.separatorStart.isEnabled = true
        binding.buttonText.text =
            ResourceStringProvider.getString(
                R.string.popup_unclocking_drawing, RemoteConfigManager
                    .rewardUnlockGems.toString()
            )
        binding.messageText.setCompoundDrawablesWithIntrinsicBounds(
            ResourceUtils.getDrawable(R.drawable.ic_diamond_ad_circle), null, null, null
        )
        binding.messageText.text = ResourceStringProvider.getString(R.string.popup_ad_not_ready)

        binding.messageText.setTextColor(ColorUtils.getColor(R.color.popupTextColor1))
        binding.tvContent2.visibility = View.INVISIBLE
        binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(
            ResourceUtils.getDrawable(R.drawable.ic_diamond_green),
            null, null, null
        )
    }

    /**
     * Sets adReady and swaps the background, message, text colour and icon, then shows tvContent2.
     * buttonText's text is not touched, so it keeps whatever the layout or an earlier
     * showNotReadyState call set.
     */
    fun showReadyState() {
        adReady = true
        binding.separatorStart.setBackgroundResource(R.drawable.rect_tr25_29d572_fe41d5)
        binding.separatorStart.isEnabled = true
        binding.messageText.text =
            ResourceStringProvider.getString(R.string.popup_gems_ad)

        binding.messageText.setTextColor(ColorUtils.getColor(com.talvirio.sdk.R.color.white))
        binding.tvContent2.visibility = View.VISIBLE
        binding.buttonText.setCompoundDrawablesWithIntrinsicBounds(
            ResourceUtils.getDrawable(R.drawable.ic_diamond_circle),
            null, null, null
        )
    }

    override fun buildDialog(): Dialog {
        // Inflated before the dialog is built, because customView takes binding.root and every
        // later method reads binding.
        binding = DialogUnlockDrawingBinding.inflate(layoutInflater)
        val context = requireContext()
        // The corner radius is dp_14 converted to whole pixels; the style's second argument is 0.
        val dialog = MaterialDialog(
            context,
            UnlockDrawingDialogStyle(resources.getDimension(R.dimen.dp_14).toInt())
        ).apply {
            customView(
                view = binding.root,
                scrollable = false,
                noVerticalPadding = true,
                horizontalPadding = false
            )
            view.setBackgroundResource(R.color.popupBgColor)
            window?.setBackgroundDrawableResource(R.color.popupBgColor)
        }

        dialog.lifecycleOwner(this)
        dialog.show()
        this.materialDialog = dialog
        return dialog
    }

    // 内部类：定义 UnlockDrawing 专用样式
    internal class UnlockDrawingDialogStyle(radius: Int) : DialogStyle(radius, 0) {}
}
