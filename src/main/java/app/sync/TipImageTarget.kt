package app.sync

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Puts a tip card's loaded picture into its view unless the card is already closing. */
class TipImageTarget(private val activity: Activity, private val imageView: ImageView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (activity.isFinishing || activity.isDestroyed) return
        imageView.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
