/*
 * Returns the host activity's default ViewModel provider factory, not a factory owned by the
 * fragment.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment

class ParentFactoryProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
