/*
 * Wraps Navigation component calls for fragments. It navigates only when the current destination
 * defines the requested action, builds NavOptions with shared enter and exit animations, and goes
 * back or closes the host activity.
 */
package app.sync

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.ralrilor.game.pbn.common.R

object NavHelper {
    // Returns null when the current destination has no such action.
    fun navigateTo(fragment: Fragment, navDirections: NavDirections, setPopUpTo: Boolean): Unit? {
        val navController = fragment.findNavController()
        val currentDestination = navController.currentDestination
        val action = currentDestination?.getAction(navDirections.actionId)
        if (action != null) {
            if (setPopUpTo) {
                // With setPopUpTo true, the options use popUpTo -1, not single top and not
                // inclusive, plus the shared animations; with false, navigate runs with no options
                // or animations.
                val navOptions = buildNavOptions(false, -1, false)
                navController.navigate(navDirections, navOptions)
            } else {
                navController.navigate(navDirections)
            }
            return Unit
        }
        return null
    }

    fun buildNavOptions(singleTop: Boolean, popUpToId: Int, inclusive: Boolean): NavOptions {
        return NavOptions.Builder().apply {
            setLaunchSingleTop(singleTop)
            setPopUpTo(popUpToId, inclusive)
            setEnterAnim(R.anim.nav_enter).setExitAnim(R.anim.nav_exit).setPopEnterAnim(R.anim.nav_pop_enter).setPopExitAnim(R.anim.nav_pop_exit)
        }.build()
    }

    fun navigateBackOrFinish(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        // navigateUp returns false when nothing can be popped; only then is the host activity
        // finished, and a fragment without an activity does nothing.
        if (!navController.navigateUp()) {
            fragment.activity?.finish()
        }
    }
}
