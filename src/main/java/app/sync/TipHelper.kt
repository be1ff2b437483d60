package app.sync

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** Shows a short explanation in a popup under the view that was tapped; a tap outside closes it. */
object TipHelper {

    /**
     * The title, when not empty, stands on the line above the text; xOff and yOff move the popup
     * from the anchor's lower left corner, in pixels.
     */
    fun show(anchor: View, text: String, title: String, xOff: Int, yOff: Int) {
        val padding = DimenResolver.dpToPx(8f)
        val content = TextView(anchor.context).apply {
            this.text = if (title.isEmpty()) text else "$title\n$text"
            setTextColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.argb(0xCC, 0, 0, 0))
        }
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.showAsDropDown(anchor, xOff, yOff)
    }
}

/** The same popup under this view, where it is not moved. */
fun View.showTips(text: String, title: String) = TipHelper.show(this, text, title, 0, 0)
