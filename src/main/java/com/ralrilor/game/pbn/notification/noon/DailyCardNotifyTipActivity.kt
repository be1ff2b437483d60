/*
 * Shows the in-app daily card. bindViews fills the title and subtitle for NoonTextProvider's today
 * index, adds the description and loads the optional cover image with Glide. The close icon
 * finishes the activity. A tap on the content starts the daily intent and records the open through
 * trackOpen.
 */
package com.ralrilor.game.pbn.notification.noon

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import app.sync.NoonTextProvider
import app.sync.NotificationCardActivity
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ActivityDailyCardLayoutBinding

class DailyCardNotifyTipActivity : NotificationCardActivity<ActivityDailyCardLayoutBinding>() {
    fun onCloseClick(view: View) { finish() }
    fun onOpenClick(view: View) {
        startActivity(NoonTextProvider.getDailyIntent(this)); trackOpen()
    }
    /**
     * Views are looked up by id rather than through binding, so each id must exist in the inflated
     * layout; a missing one makes the following property access fail.
     */
    fun bindViews() {
        val statusText = findViewById<TextView>(R.id.status_text)
        val subtitleText = findViewById<TextView>(R.id.subtitle_text)
        val contentTextView = findViewById<TextView>(R.id.content_text)
        val closeIcon = findViewById<ImageView>(R.id.iv_close)
        val coverImage = findViewById<ImageView>(R.id.cover_image)
        val contentLayout = findViewById<LinearLayout>(R.id.content_layout)
        val index = NoonTextProvider.getTodayIndex()
        statusText.text = NoonTextProvider.getDailyTitle(index)
        subtitleText.text = NoonTextProvider.getDailySubtitle(index)
        contentTextView.text = NoonTextProvider.getDailyDescription()
        // With no image URI the cover keeps its layout image. The load is tied to the application
        // context, so its result can arrive after this screen has closed.
        NoonTextProvider.getDailyImageUri()?.let {
            Glide.with(applicationContext).load(it).into( object : com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
                override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: com.bumptech.glide.request.transition.Transition<in android.graphics.drawable.Drawable>?) {
                    // A late result is dropped once the activity is finishing or destroyed, so no
                    // drawable is set on a view that is gone.
                    if (isFinishing || isDestroyed) return
                    coverImage.setImageDrawable(resource)
                }
                // The cover keeps the drawable it was given when Glide clears the target.
                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) = Unit
            })
        }
        closeIcon.setOnClickListener { onCloseClick(it) }
        contentLayout.setOnClickListener { onOpenClick(it) }
    }
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState); bindViews() }
    override fun getCardType() = 4
    override fun getGravity() = Gravity.CENTER_HORIZONTAL
}
