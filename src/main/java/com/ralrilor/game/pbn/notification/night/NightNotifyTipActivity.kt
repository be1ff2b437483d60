/*
 * Shows the night card as a full activity. Title and description come from one randomly drawn
 * index. The close button finishes the activity. A tap on the card group opens the intent from
 * createNotifyIntent and then calls trackOpen.
 */
package com.ralrilor.game.pbn.notification.night

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.databinding.ActivityNightCardLayoutBinding
import app.sync.NotificationCardActivity
import app.sync.NotifyHelper

class NightNotifyTipActivity : NotificationCardActivity<ActivityNightCardLayoutBinding>() {
    override fun getCardType(): Int {
        // This is a fixed type value reported through the base class; the morning card returns 7.
        return 8
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, because the view lookups in initViews expect the layout
        // to be set by then.
        initViews()
    }

    fun initViews() {
        val tvNotifyTitle = findViewById<TextView>(R.id.tv_notify_title)
        val tvNotifyDesc = findViewById<TextView>(R.id.tv_notify_content)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val llGroup = findViewById<LinearLayout>(R.id.lv_group)

        // notifyHelper is another name for the NotifyHelper object, and one index feeds both texts
        // so they come from the same entry.
        val notifyHelper = NotifyHelper
        val notifyIndex = notifyHelper.randomNotifyIndex()
        tvNotifyTitle.text = notifyHelper.getNotifyTitle(notifyIndex)
        tvNotifyDesc.text = notifyHelper.getNotifyDesc(notifyIndex)

        ivClose.setOnClickListener {
            finish()
        }

        llGroup.setOnClickListener {
            try {
                startActivity(NotifyHelper.createNotifyIntent(this))
                // trackOpen is reached only if startActivity succeeds. Any exception is recorded
                // and the activity stays open.
                trackOpen()
            } catch (e: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
