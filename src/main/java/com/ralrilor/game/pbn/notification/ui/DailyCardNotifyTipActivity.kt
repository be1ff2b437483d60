/*
 * Shows the daily tip. A random title and the formatted current date fill the text views, and the
 * picture is loaded with Glide from a CDN path named after today's date. Tapping the close button
 * or the card only finishes the activity.
 */
package com.ralrilor.game.pbn.notification.ui

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityDailyCardLayoutBinding
import java.text.SimpleDateFormat
import java.util.Date
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.StringUtils
import app.sync.DateUtils as DateFormatUtil
import app.sync.Clock as TimeManager
import app.sync.TipImageTarget

class DailyCardNotifyTipActivity : BaseNotifyTipActivity<ActivityDailyCardLayoutBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentTime = TimeManager.currentTimeMillis()
        val tipTitle = StringUtils.getStringArray(R.array.daily_done_notiy).random()
        val dailyDesc: TextView = findViewById(R.id.tv_tip_title)
        val tvDailyDate: TextView = findViewById(R.id.tv_daily_date)
        val ivDailyClose: ImageView = findViewById(R.id.iv_daily_close)
        val ivTipPic: ImageView = findViewById(R.id.iv_tip_pic)
        val layoutContinue:LinearLayout = findViewById(R.id.layoutDailyCard)

        dailyDesc.text = tipTitle
        tvDailyDate.text = DateFormatUtil.formatDate(currentTime)

        val currentTimeStamp = TimeManager.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyyMMdd")
        // SimpleDateFormat uses the device's default time zone, so the eight-digit year-month-day
        // string, and with it the file requested, follow local midnight.
        val dayStr: String = dateFormat.format(Date(currentTimeStamp))
        val doneFileUrl = Uri.parse(  "https://cdn.example/colortime/doneFile/" + dayStr + ".jpg")
        if (doneFileUrl != null) {
            // Glide is given the application context, so the request follows the app's lifecycle
            // rather than this activity's. The result is delivered to TipImageTarget.
            Glide.with(applicationContext).load(doneFileUrl).into(TipImageTarget(this, ivTipPic))
        }
        ivDailyClose.setOnClickListener {
            finish()
        }

        // Unlike the continue tip, tapping the daily card starts nothing further and just closes
        // the tip.
        layoutContinue.setOnClickListener {
            finish()
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }
}
