package com.ralrilor.game.pbn.modules.mine.ui

import android.util.TypedValue
import android.widget.TextView

/** Sets [view]'s text size to [sp] scaled pixels. */
fun setSize(view: TextView, sp: Float) {
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
}
