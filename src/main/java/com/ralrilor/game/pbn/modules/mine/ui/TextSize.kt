package com.ralrilor.game.pbn.modules.mine.ui

import android.util.TypedValue
import android.widget.TextView

/** Sets [view]'s text size to [sp] scaled pixels. */
fun setSize(view: TextView, sp: Float) {
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    // Called from within a layout pass (ViewPager2's first onPageSelected, also on a restored page), the
    // new size's layout request is dropped: ask again once that pass is over.
    view.post { view.requestLayout() }
}
