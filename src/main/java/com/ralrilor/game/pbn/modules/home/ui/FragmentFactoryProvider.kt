/*
 * Gives the host activity's default ViewModel provider factory and requires the fragment to be
 * attached.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment

class FragmentFactoryProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
