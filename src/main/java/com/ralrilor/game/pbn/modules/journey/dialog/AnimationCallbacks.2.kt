package com.ralrilor.game.pbn.modules.journey.dialog

import android.view.animation.Animation

/**
 * Any null callback is skipped. Repeats are ignored.
 */
class AnimationCallbacks(private val onStart: (()->Unit)?, private val onEnd: (()->Unit)?) : Animation.AnimationListener{
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        onEnd?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
        onStart?.invoke()
    }

}
