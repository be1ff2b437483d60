/*
 * A card activity for the fill-heart prompt. It shows title and description from FillHeartTexts,
 * and an image loaded from the FillHeartImages URL or a placeholder when that URL is empty. The
 * close button finishes the card, and a tap on the content layout starts the intent from
 * FillHeartTexts. Card type 6 and horizontal centering are reported to the base class.
 */
package com.ralrilor.game.pbn.notification.fillheart

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.databinding.ActivityFillHeartCardLayoutBinding

import app.sync.FillHeartImages
import app.sync.FillHeartTexts
import app.sync.ImageLoader
import app.sync.NotificationCardActivity

class FillHeartNotifyTipActivity : NotificationCardActivity<ActivityFillHeartCardLayoutBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        val titleView = findViewById<TextView>(R.id.tv_title)
        val descView = findViewById<TextView>(R.id.tv_desc)
        val closeBtn = findViewById<ImageView>(R.id.iv_close)
        val root = findViewById<LinearLayout>(R.id.content_layout)
        val coloringImageView = findViewById<ImageView>(R.id.coloring_image)

        titleView.text = FillHeartTexts.title()
        descView.text = FillHeartTexts.description()

        closeBtn.setOnClickListener { finish() }
        root.setOnClickListener {
            // A failing startActivity is sent to Crashlytics. trackOpen runs only when the start
            // succeeded, and the card stays open either way.
            try {
                startActivity(FillHeartTexts.buildIntent(this))
                trackOpen()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // The same empty-URL check decides placeholder versus network load in the notification's
        // loadBitmap.
        val imageUrl = FillHeartImages.imageUrl()
        if (imageUrl.isNotEmpty()) {
            ImageLoader.loadImg(coloringImageView, ImageUrlLoader(imageUrl))
        } else {
            coloringImageView.setImageResource(FillHeartImages.placeholderResId())
        }
    }

    override fun getCardType(): Int = 6
    override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL
}
