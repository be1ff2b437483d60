/*
 * This is a result callback. It puts each delivered drawable into the ImageView given at
 * construction, replacing what was shown.
 */
package com.ralrilor.game.pbn.notification.afternoon

import android.graphics.drawable.Drawable
import android.widget.ImageView

class DrawableImageSetter(
    private val imageView: ImageView
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }
}
