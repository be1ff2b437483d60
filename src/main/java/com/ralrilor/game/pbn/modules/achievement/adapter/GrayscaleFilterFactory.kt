/*
 * Builds a color filter that removes all saturation, so whatever it is applied to draws in
 * grayscale; each call returns a new filter.
 */
package com.ralrilor.game.pbn.modules.achievement.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

object GrayscaleFilterFactory: () -> ColorMatrixColorFilter {
    override fun invoke(): ColorMatrixColorFilter {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        return ColorMatrixColorFilter(colorMatrix)
    }
}
