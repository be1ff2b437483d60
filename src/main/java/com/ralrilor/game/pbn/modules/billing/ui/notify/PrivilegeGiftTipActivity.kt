/*
 * Shows the privilege gift tip screen. The close icon ends the activity, and a tap on the tip area
 * is handed to GiftTipClickListener along with this activity.
 */
package com.ralrilor.game.pbn.modules.billing.ui.notify

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityPrivilegeTipLayoutBinding
import app.sync.BaseBindingActivity as BindingActivity
import app.sync.GiftTipClickListener

class PrivilegeGiftTipActivity : BindingActivity<ActivityPrivilegeTipLayoutBinding>(ActivityPrivilegeTipLayoutBinding::inflate) {

    /**
     * Views are wired in onCreate instead, so this hook stays empty.
     */
    override fun initView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These lookups rely on super.onCreate having already set the inflated binding as the
        // content view.
        val ivClose: ImageView = findViewById(R.id.ivClose)
        val giftTip: LinearLayout = findViewById(R.id.giftTip)

        ivClose.setOnClickListener {
            finish()
        }

        giftTip.setOnClickListener(GiftTipClickListener(this))
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
