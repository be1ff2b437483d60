/*
 * Shape-clipped image view that plays a Glide GifDrawable only while its window is visible: it
 * starts the animation when the window becomes visible and stops it otherwise, using isRunning to
 * skip redundant calls, and leaves other drawables untouched.
 */
package com.ralrilor.game.pbn.widget

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.imageview.ShapeableImageView

class ShapeAutoGifView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShapeableImageView(
    context, attrs, defStyle
) {
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (drawable is GifDrawable) {
            val gifDrawable = drawable as GifDrawable
            if (visibility == VISIBLE) {
                if (!gifDrawable.isRunning) {
                    gifDrawable.start()
                }
            } else {
                if (gifDrawable.isRunning) {
                    gifDrawable.stop()
                }
            }
        }
    }
}
