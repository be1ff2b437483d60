/*
 * Shows a guide screen that offers removing ads through a subscription. onCreate inflates the
 * layout, makes the activity the click listener for main_cl and subscribe_tv, and logs a page
 * view. onClick either closes the screen, or logs a click, opens SubsActivity and closes it.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.utils.ActivityHook
import com.ralrilor.game.pbn.modules.billing.ui.activity.SubsActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import app.sync.EventTracker as SensorsTracker

class SubADGuideActivity : Activity(), View.OnClickListener {
    /**
     * Passing 0, 0 drops the exit animation, so every close through finish is instant.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHook.hookOrientation(this)
        // The status bar is made transparent before super.onCreate and setContentView, so the
        // layout is drawn under it.
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)

        val lop = FrameLayout.LayoutParams(-2, -2)
        lop.gravity = Gravity.CENTER
        setContentView(R.layout.activity_sub_ad_guide)

        findViewById<ImageView>(R.id.main_cl).setOnClickListener(this)
        findViewById<TextView>(R.id.subscribe_tv).setOnClickListener(this)

        SensorsTracker.trackPage("page_avoidad_subscribe", emptyMap())
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == R.id.main_cl) {
            // A tap on main_cl closes the screen without logging a tracker click.
            finish()
        } else if (v.id == R.id.subscribe_tv) {
            SensorsTracker.trackClick("page_avoidad_subscribe", "pos_Removeadvertisement", emptyMap())
            startActivity(Intent(this, SubsActivity::class.java))
            // Finishing after starting SubsActivity keeps this screen out of the back stack.
            finish()
        }
        // This runs after either branch, so every click is reported to the auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // New intents are forwarded to the push tracking helper after normal handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
