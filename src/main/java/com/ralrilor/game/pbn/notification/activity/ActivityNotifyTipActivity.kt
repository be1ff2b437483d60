/*
 * A card activity (card type 2) that shows the challenge title passed in its launching Intent.
 * Tapping the draw area opens that challenge through ChallengeNotifier. The activity finishes at
 * once when "activityName" or "activityId" is missing or empty, because either null is turned into
 * "" first. The close button finishes it.
 */
package com.ralrilor.game.pbn.notification.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.databinding.ActivityColoringactivityCardLayoutBinding
import app.sync.ChallengeNotifier
import app.sync.NotificationCardActivity

class ActivityNotifyTipActivity : NotificationCardActivity<ActivityColoringactivityCardLayoutBinding>() {

    override fun getCardType(): Int {
        return 2
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        val title = intent.getStringExtra("activityName") ?: ""
        val activityId = intent.getStringExtra("activityId") ?: ""
        if (TextUtils.isEmpty(activityId) || TextUtils.isEmpty(title)) {
            finish()
            return
        }
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val llToDraw = findViewById<LinearLayout>(R.id.ll_to_draw)
        tvTitle.text = ChallengeNotifier.buildTitle(title)
        ivClose.setOnClickListener {
            finish()
        }
        llToDraw.setOnClickListener {
            // trackOpen runs only after startActivity returns without throwing. A failure in
            // building or starting the intent is recorded to Crashlytics and the card stays open.
            try {
                val intent = ChallengeNotifier.buildIntent(this, activityId, title)
                startActivity(intent)
                trackOpen()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

}
