/*
 * Returns the host activity's ViewModelStore, not the fragment's own store.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment

class ParentStoreProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity().viewModelStore
}
