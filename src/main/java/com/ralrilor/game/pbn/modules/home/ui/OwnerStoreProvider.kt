/*
 * Provides the activity-scoped ViewModelStore of the fragment's host, read anew on each call.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment

class OwnerStoreProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().viewModelStore
}
