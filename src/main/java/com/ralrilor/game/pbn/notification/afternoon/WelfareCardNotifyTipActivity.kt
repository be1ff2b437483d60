/*
 * Shows a card activity for a coloring entity passed in the intent. The card has a randomly chosen
 * title and description, the entity's center-cropped cover, a close button and a tap target that
 * opens the entity's detail screen. onCreate lets the base class set up first, then setupViews
 * fills the views. Card type 10 and horizontal centering are reported to the base class.
 */
package com.ralrilor.game.pbn.notification.afternoon

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ironsource.sdk.mediation.R
import com.ralrilor.game.pbn.databinding.ActivityWelfareCardLayoutBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

import app.sync.ImageLoader
import app.sync.NotificationCardActivity
import app.sync.WelfareCardHelper

class WelfareCardNotifyTipActivity : NotificationCardActivity<ActivityWelfareCardLayoutBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        // Without a parcelable under "coloringEntity", the activity finishes and returns before
        // any view is looked up or any listener is set.
        val entity = intent.getParcelableExtra<ColoringEntity>("coloringEntity") ?: kotlin.run {
            finish()
            return
        }
        val titleView = findViewById<TextView>(R.id.tv_title)
        val descView = findViewById<TextView>(R.id.tv_desc)
        val closeBtn = findViewById<ImageView>(R.id.iv_close)
        val coloringImageView = findViewById<ImageView>(R.id.iv_pic)
        val root = findViewById<LinearLayout>(R.id.content_layout)

        // The same random index goes to both title and description, so the pair always belongs to
        // one type.
        val type = WelfareCardHelper.randomIndex()
        titleView.text = WelfareCardHelper.title(type)
        descView.text = WelfareCardHelper.description(type)

        // CenterCropImageLoader shapes the request and DrawableImageSetter receives the result,
        // both bound to the same entity and ImageView.
        ImageLoader.loadWithCallback(
            coloringImageView,
            CenterCropImageLoader(entity),
            null,
            null,
            DrawableImageSetter(coloringImageView)
        )

        closeBtn.setOnClickListener { finish() }
        // A tap on the content layout opens the detail screen for entity.coloringId, then records
        // the open. The card itself is not finished here.
        root.setOnClickListener {
            startActivity(WelfareCardHelper.buildDetailIntent(this, entity.coloringId))
            trackOpen()
        }
    }

    override fun getCardType(): Int = 10
    override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL
}
