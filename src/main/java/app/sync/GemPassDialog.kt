/*
 * Shows a gem pass offer dialog built from a view binding, filling in the price and countdown text
 * held in its fields. buildDialog creates the BindingDialog and stores the inflated binding, which
 * createContentView and onContentReady then read, so buildDialog must run first. On its first
 * display ever it stores a deadline 30 days ahead in KeyValueStore. Tapping the close icon only
 * dismisses, while tapping the refill area dismisses and also reports a result to resultListener.
 */
package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ralrilor.game.pbn.databinding.DialogGemPassDetailBinding
import com.ralrilor.game.pbn.db.KeyValueStore

class GemPassDialog : BaseDialogFragment() {
    var price: String = ""
    /**
     * Displayed verbatim by refreshCountdown; callers change this text and then call
     * refreshCountdown to update the view.
     */
    var countdown: String = "29d23h"
    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { dialogConfig, d ->
            d.setCanceledOnTouchOutside(false)
            val config = dialogConfig
            DialogGemPassDetailBinding.inflate(d.layoutInflater).apply {
                // The lateinit binding is set only here, so createContentView and onContentReady
                // would throw if they ran before buildDialog.
                binding = this
                config.binding = this
            }
        }.also {
            dialogBuilder = it
        }
    }

    private var dialogBuilder: BindingDialog? = null
    private lateinit var binding: DialogGemPassDetailBinding
    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
        val keyValueStore = KeyValueStore
        // The first time the pass is shown, its countdown ends 30 days later
        if (keyValueStore.getBoolean("first_show_gem_pass", true)) {
            // 24 * 30L * 60 * 60 * 1000 = 2,592,000,000 ms, which is 30 days; the L makes the
            // product a Long, because it exceeds Int range.
            val time = System.currentTimeMillis() + 24 * 30L * 60 * 60 * 1000
            keyValueStore.putLong("pass_count_down_time", time)
            keyValueStore.putBoolean("first_show_gem_pass", false)
        }
        binding.tvPrice.text = price
        refreshCountdown()
        binding.ivClose.addClickScale()
        // Posted so the animation setup runs on a later main-thread pass, after the current view
        // setup finishes.
        binding.clRefill.post {
            showRefillAnimation()
        }
    }

    override fun onContentReady() {
        binding.apply {
            arrayOf<View>(ivClose, clRefill).setOnClickListener {
                // Reported for either tap, before the branch on which view was clicked.
                ReportHelper.reportLevel2()
                when (it) {
                    ivClose -> {
                        this@GemPassDialog.dismiss()
                    }

                    clRefill -> {
                        this@GemPassDialog.dismiss()
                        // Only the refill path calls the listener, with code 0 and an empty
                        // string, after dismissing.
                        resultListener?.onResult(0, "")
                    }
                }
            }
        }
    }

    fun refreshCountdown() {
        binding.tvCountdown.text = countdown
    }

    private fun showRefillAnimation() {
        binding.apply {
            clRefill.addClickScaleWithViews(
                arrayOf<View>(gemsExpendBg, ivGems, tvCountdown, tvPrice).toList()
            )
        }
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        super.show(fragmentManager, tag)
        // Tracked after super.show returns, so a show that throws records no event.
        EventTracker.trackEvent("colorpass")
    }
}
