/*
 * Starts a Glide GifDrawable shown in this image view when its window becomes visible and stops it
 * when the window is hidden or gone, so the animation runs only while it can be seen.
 */
package com.ralrilor.game.pbn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.load.resource.gif.GifDrawable

class AutoGifView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageFilterView(context, set, defStyleAttr) {
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Any other drawable, including none at all, is left as it is.
        if (drawable !is GifDrawable) {
            return
        }
        val gifDrawable = drawable as GifDrawable
        if (visibility == View.VISIBLE) {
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
