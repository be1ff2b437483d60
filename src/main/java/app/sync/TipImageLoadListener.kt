package app.sync

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Shows a tip card's loaded picture in its view. */
class TipImageLoadListener(private val imageView: ImageView) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }
}
