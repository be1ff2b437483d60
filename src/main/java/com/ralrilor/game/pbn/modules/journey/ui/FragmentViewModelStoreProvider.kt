/*
 * Supplies the ViewModelStore of the activity hosting the fragment, looked up on each call.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
