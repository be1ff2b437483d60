package app.sync

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ralrilor.game.pbn.databinding.PropsTipsLayoutBinding

/**
 * The tip that pops up over a prop (hint bulb, magic wand) on the colouring screen: the props tips
 * layout in a popup that a tap outside closes. Its arrow can be moved sideways when the popup is
 * pushed back from the screen edge.
 */
class PropPopupWindow(activity: Activity?) : PopupWindow(activity) {
    private val binding = PropsTipsLayoutBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    /** The measured size of the popup's content, which callers centre on the tapped prop. */
    fun popupHeight(): Int = binding.root.measuredWidth

    /** Moves the arrow by [offset] pixels from its place under the popup's centre. */
    fun setPopupOffset(offset: Int) {
        binding.imageView.translationX = offset.toFloat()
    }
}
