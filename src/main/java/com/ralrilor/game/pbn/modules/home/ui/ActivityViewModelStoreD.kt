/*
 * Hands back the owning activity's ViewModelStore per call, scoping ViewModels to it; throws when
 * not attached.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreD(val viewModelFragment : Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (viewModelFragment.requireActivity()).viewModelStore
    }
}
