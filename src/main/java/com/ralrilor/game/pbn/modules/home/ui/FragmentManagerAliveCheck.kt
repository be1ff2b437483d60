/*
 * Reports true while the fragment's parent FragmentManager is not yet destroyed.
 */
package com.ralrilor.game.pbn.modules.home.ui

class FragmentManagerAliveCheck(val fragment: HomeFragment) : () -> Boolean {

    override fun invoke(): Boolean {
        return !(fragment.parentFragmentManager.isDestroyed)
    }
}
