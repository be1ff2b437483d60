/*
 * Suppresses any Exception thrown while KonfettiView handles a visibility change, so the failure
 * does not propagate.
 */
package com.ralrilor.game.pbn.widget.anim

import android.content.Context
import android.util.AttributeSet
import android.view.View
import nl.dionsegijn.konfetti.xml.KonfettiView

class SafeKonfettiView(context: Context, attrs: AttributeSet) : KonfettiView(context, attrs) {
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Errors are discarded without logging.
        try {
            super.onVisibilityChanged(changedView, visibility)
        } catch (ignore: Exception) {
        }
    }
}
