/*
 * A Banner subclass whose window attach and detach overrides are empty and never call super, so
 * neither Banner's nor View's own handling runs at those moments.
 */
package com.ralrilor.game.pbn.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

class AutoBanner<T, BA : BannerAdapter<T, out RecyclerView.ViewHolder>> @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Banner<T, BA>(context, set, defStyleAttr) {
    override fun onAttachedToWindow() {
    }

    override fun onDetachedFromWindow() {
    }
}
