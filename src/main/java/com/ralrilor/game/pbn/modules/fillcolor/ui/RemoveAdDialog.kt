/*
 * Shows a one-time prompt offering a subscription that removes ads, after a remotely configured
 * number of calls. showIfNeeded counts calls in KeyValueStore. Once the count reaches
 * RemoteConfigManager.instance.popAdCount, it queues the dialog in the home group of
 * PriorityDialogManager, and shows that group at once only when immediate is true. When the dialog
 * is shown, buildDialog creates the MaterialDialog, createContentView reads its views and sets the
 * stored shown flag, and onContentReady wires the buttons. Each of these steps reads lateinit
 * fields set by the step before it.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import app.sync.BaseDialogFragment
import app.sync.DialogStyle
import app.sync.EventTracker
import app.sync.RemoteConfigManager
import app.sync.setClickListeners

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import com.ralrilor.game.pbn.widget.PriorityDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager

import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner

//去广告的引导弹窗
class RemoveAdDialog :BaseDialogFragment(){
    private lateinit var materialDialog: MaterialDialog
    private lateinit var vipBg: View
    private lateinit var continueBg: View
    override fun buildDialog(): Dialog {
        val ctx = requireContext()
        val dialog = MaterialDialog(ctx, DialogWidthConfig(resources.getDimension(R.dimen.dimen_260dp).toInt()))
        // Inflates the layout without scrolling and with no vertical padding; createContentView
        // later finds its views through getCustomView.
        dialog.customView(R.layout.fragment_remove_ad_dialog, null, false, true, false, false)
        dialog.cornerRadius(null, R.dimen.dimen_15dp)
        dialog.lifecycleOwner(this)
        dialog.show()
        // Kept so createContentView can reach the custom view; that method must run after this
        // one, or reading the lateinit field throws.
        materialDialog = dialog
        return dialog
    }

    class DialogWidthConfig(widthPx: Int) : DialogStyle(cornerRadius = 0, maxWidth = widthPx)
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
       val customView= materialDialog.getCustomView()
        vipBg = customView.findViewById(R.id.vip_bg)
        continueBg = customView.findViewById(R.id.continue_bg)
        EventTracker.trackPageView("avoidad_subscribe")
        /**
         * Set as soon as the content exists, so every later showIfNeeded call returns at once.
         */
        KeyValueStore.putBoolean(KEY_NAME_SHOW_SUB_DIALOG,true)

    }

    override fun onContentReady() {
        super.onContentReady()
        arrayOf(continueBg, vipBg).setClickListeners {
            when (it.id) {
                R.id.continue_bg -> {
                    dismiss()
                }
                R.id.vip_bg -> {
                    EventTracker.trackClickView("avoidad_subscribe", "Removeadvertisement")
                    context?.let { SubsActivity.run { it.start(false) } }
                    dismiss()
                }
            }
        }
    }
    companion object{
        private const val KEY_SHOW_INTER_AD_COUNTER="show_inter_ad_count"
        private const val KEY_NAME_SHOW_SUB_DIALOG="has_show_sub_ad_dialog"
        fun FragmentManager.showIfNeeded(immediate:Boolean){
            val hasShowSubAdDialog = KeyValueStore.getBoolean(KEY_NAME_SHOW_SUB_DIALOG, false)
            if (hasShowSubAdDialog) {
                return
            }
            // Example with popAdCount 3 and nothing stored: the first two calls give 1 and 2,
            // which are saved before returning. The third call gives 3, which is not below 3, so
            // the dialog is queued and the count is not saved.
            val count= KeyValueStore.getInt(KEY_SHOW_INTER_AD_COUNTER,0)+1
            //引导弹窗出现频次
            val showInterAdCount=RemoteConfigManager.instance.popAdCount
            if(count<showInterAdCount){
                KeyValueStore.putInt(KEY_SHOW_INTER_AD_COUNTER,count)
                return
            }
            val dialog=RemoveAdDialog()
            val dialogManager= PriorityDialogManager
            val dialogGroup= PriorityDialogManager.DialogGroup.GROUP_HOME
            val priorityDialog= PriorityDialog(PriorityDialogManager.DialogType.TYPE_AD_GUIDE)
            priorityDialog.dismissible=true
            priorityDialog.dialog=dialog
            dialogManager.addDialog(dialogGroup, priorityDialog)
            if(immediate){
                dialogManager.showDialogs(this, dialogGroup)
            }

        }
    }
}
