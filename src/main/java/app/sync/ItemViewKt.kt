package app.sync

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates an item layout with this view group as its parent, without attaching it.
 */
fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    // Passing this as root applies its layout params; false leaves attaching to the caller.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
