package app.sync

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Shows a short explanation under this view in a popup that a tap outside closes; the title, when
 * not empty, stands on the line above the message.
 */
fun View.showMessage(message: String, title: String): PopupWindow {
    val text = TextView(context).apply {
        this.text = if (title.isEmpty()) message else "$title\n$message"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#CC000000"))
        val padding = DimenResolver.dpToPx(8f)
        setPadding(padding, padding, padding, padding)
    }
    return PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showAsDropDown(this@showMessage)
    }
}
