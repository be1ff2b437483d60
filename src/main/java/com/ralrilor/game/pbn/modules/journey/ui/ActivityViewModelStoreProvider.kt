/*
 * Supplies the hosting activity's ViewModelStore as a zero-argument function, looked up anew on
 * every call.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
