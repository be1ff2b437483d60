/*
 * Lazily supplies the host activity's ViewModelStore for ViewModels shared at activity scope.
 */
package com.ralrilor.game.pbn.modules.events.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws when the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
