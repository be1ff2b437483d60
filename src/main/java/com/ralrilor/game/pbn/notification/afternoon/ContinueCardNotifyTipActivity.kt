/*
 * A card activity (card type 3) that asks the user to go back to their most recent incomplete
 * coloring for the current uid. initViews runs inside onCreate. It sets the title and subtitle
 * from CardNotifyHelper.continueCount(). When a record exists it also fills in the progress
 * number, the progress bitmap and the thumbnail. The draw area opens continueIntent with that
 * record and then calls trackOpen.
 */
package com.ralrilor.game.pbn.notification.afternoon

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.databinding.ActivityContinueCardLayoutBinding
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.ColoringRepository
import app.sync.CardNotifyHelper
import app.sync.NotificationCardActivity
import app.sync.UserSession
import app.sync.getProgressPercent
import app.sync.getThumbnailUri as getThumbnailSource
import app.sync.loadImgIntoTarget

class ContinueCardNotifyTipActivity :
    NotificationCardActivity<ActivityContinueCardLayoutBinding>() {

    override fun getCardType(): Int {
        return 3
    }

    override fun getGravity(): Int {
        return Gravity.CENTER_HORIZONTAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // May be null. In that case the progress and picture views keep their layout defaults, and
        // the draw button passes null to continueIntent.
        val record = ColorRecordDBHelper.findRecentIncompleteRecord(UserSession.uid)
        val tvProgress = findViewById<TextView>(R.id.tv_progress)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvSubTitle = findViewById<TextView>(R.id.tv_sub_title)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val ivPic = findViewById<ImageView>(R.id.iv_pic)
        val ivProgress = findViewById<ImageView>(R.id.progress_bar)
        val llToDraw = findViewById<LinearLayout>(R.id.ll_to_draw)
        val continueCount = CardNotifyHelper.continueCount()
        tvTitle.text = CardNotifyHelper.continueTitle(continueCount)
        tvSubTitle.text = CardNotifyHelper.continueSubtitle(continueCount)
        record?.run {
            // 完成进度条
            val progress = this.getProgressPercent()
            // Shows the bare number from getProgressPercent, with no percent sign added here. The
            // same value drives the progress bitmap.
            tvProgress.text = progress.toString()
            val bitmap = CardNotifyHelper.continueBitmap(progress)
            ivProgress.setImageBitmap(bitmap)
            // 主题图
            val coloring = ColoringRepository.findColoringById(this.coloringId)
            // The thumbnail loads only when the coloring is found. It is center-cropped, may come
            // from the cache, and is set once the drawable is ready.
            coloring?.run {
                ivPic.loadImgIntoTarget({
                    setUrl(coloring.getThumbnailSource())
                    transformations.add(CenterCrop())
                    useCache = true
                }, onResourceReady = { drawable ->
                    ivPic.setImageDrawable(drawable)
                })
            }
        }
        ivClose.setOnClickListener {
            finish()
        }
        llToDraw.setOnClickListener {
            // Uses the record read in onCreate, so a later tap opens that same record even if
            // progress has changed since.
            startActivity(CardNotifyHelper.continueIntent(this, record))
            trackOpen()
        }
    }

}
