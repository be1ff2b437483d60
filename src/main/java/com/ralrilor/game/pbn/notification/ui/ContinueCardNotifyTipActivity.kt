/*
 * Shows the continue-colouring tip for the record that ColorRecordHelper.getContinueRecord
 * returns. The tip has a random title, the record's progress as a number and as a ring, and the
 * drawing's picture when one is found. The base class creates the content view before any
 * findViewById here, which is why super.onCreate comes first. Without a record, only the title,
 * the close button and the card's click listener are set. The click listener then receives null.
 */
package com.ralrilor.game.pbn.notification.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityContinueCardLayoutBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import app.sync.CircleProgressDrawable
import app.sync.ColorRecordHelper
import app.sync.ColoringHelper
import app.sync.ColoringImageSource
import app.sync.ContinueCardClickListener
import app.sync.TipImageLoadListener
import app.sync.loadImgIntoTarget as loadImage

class ContinueCardNotifyTipActivity : BaseNotifyTipActivity<ActivityContinueCardLayoutBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val record = ColorRecordHelper.getContinueRecord()

        val colorProgressView: TextView = findViewById(R.id.tv_color_progress)
        val tvContinueCare: TextView = findViewById(R.id.tv_tip_title)
        val ivDailyClose: ImageView = findViewById(R.id.iv_daily_close)
        val ivPic: ImageView = findViewById(R.id.iv_tip_pic)
        val iv_progress: ImageView = findViewById(R.id.iv_progress)
        val layoutContinue:LinearLayout = findViewById(R.id.layoutContinue)

        // random() throws NoSuchElementException if the string array is empty.
        tvContinueCare.text = StringUtils.getStringArray(R.array.daily_doing_notiy).random()

        if (record != null) {
            // The text shows the raw progress value, while the ring below uses the clamped value.
            // For example, with max 100 and progress 130, the text reads 130 and the ring is full.
            // A negative value is not clamped.
            val totalRegionCount = ColoringHelper.getProgress(record)
            colorProgressView.text = totalRegionCount.toString()

            val drawable = CircleProgressDrawable(100, SizeUtils.dp2px(4f), Color.parseColor("#EF5C91"),270)
            val progressSize = SizeUtils.dp2px(40f)
            // 进度不超过最大值
            drawable.progress = if (totalRegionCount > drawable.max) drawable.max else totalRegionCount
            drawable.invalidateSelf()
            // The drawable is drawn into a 40dp square bitmap because the ImageView is given a
            // bitmap, not the drawable itself.
            iv_progress.setImageBitmap(drawable.toBitmap(progressSize, progressSize))

            val drawing = ColoringHelper.findColoringEntity(record.coloringId)
            // No picture is loaded when no coloring entity matches the record's coloring id.
            drawing?.apply {
                ivPic.loadImage(ColoringImageSource(this), onResourceReady = TipImageLoadListener(ivPic))
            }
        }
        ivDailyClose.setOnClickListener { finish() }
        // Tapping the card passes this activity and the same record to ContinueCardClickListener.
        // The record may be null.
        layoutContinue.setOnClickListener(ContinueCardClickListener(this, record))
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

}
