/*
 * Provides the host activity's default ViewModel provider factory, and throws when the fragment is
 * detached.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment

class OwnerFactoryProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
