/*
 * Declares a supplier of animators built for a given target view.
 */
package app.sync

import android.animation.Animator
import android.view.View

interface AnimatorProvider {
    fun createAnimators(target: View): Array<out Animator>
}
