/*
 * Adapts two optional lambdas to Android's AnimationListener, running the first when an animation
 * starts and the second when it ends.
 */
package com.ralrilor.game.pbn.modules.journey.dialog

import android.view.animation.Animation

class AnimationCallbacks(private val start: (() -> Unit)?, private val end: (() -> Unit)?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        start?.invoke()
    }

    override fun onAnimationEnd(animation: Animation?) {
        end?.invoke()
    }

    /**
     * Repeats are ignored.
     */
    override fun onAnimationRepeat(animation: Animation?) {}
}
