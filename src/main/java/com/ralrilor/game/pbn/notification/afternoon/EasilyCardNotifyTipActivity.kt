/*
 * A card activity (card type 5) whose title and subtitle both come from one
 * CardNotifyHelper.easilyCount() value. The close button finishes it, and the draw area opens
 * easilyIntent and then calls trackOpen. Nothing here looks up data or finishes the card early.
 */
package com.ralrilor.game.pbn.notification.afternoon

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.databinding.ActivityEasilyCardLayoutBinding
import app.sync.CardNotifyHelper
import app.sync.NotificationCardActivity

class EasilyCardNotifyTipActivity :
    NotificationCardActivity<ActivityEasilyCardLayoutBinding>() {

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

    override fun getCardType(): Int {
        return 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvSubTitle = findViewById<TextView>(R.id.tv_sub_title)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val llToDraw = findViewById<LinearLayout>(R.id.ll_to_draw)
        val count = CardNotifyHelper.easilyCount()
        tvTitle.text = CardNotifyHelper.easilyTitle(count)
        tvSubTitle.text = CardNotifyHelper.easilySubtitle(count)
        ivClose.setOnClickListener {
            finish()
        }
        // Unlike ActivityNotifyTipActivity, an exception from startActivity is not caught here.
        // trackOpen runs only after the start returns normally.
        llToDraw.setOnClickListener {
            startActivity(CardNotifyHelper.easilyIntent(this))
            trackOpen()
        }
    }

}
