/*
 * Reads the frame view's current scale on each call and converts it to Float.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorFrameView

object FrameScaleProvider : () -> Float {
    override operator fun invoke() = FillColorFrameView.frameScale().toFloat()
}
