/*
 * Returns the host activity's ViewModelStore when invoked, giving activity scope; requireActivity
 * throws when detached.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderU(private val fragment: Fragment) : () -> ViewModelStore {
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
