/*
 * A ConstraintLayout whose dispatchTouchEvent always returns false, so it never delivers touch
 * events to its children or consumes them.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 不响应触摸事件
 */
class CustomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent?) = false


}
