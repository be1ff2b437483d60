/*
 * Resolves the hosting activity's ViewModelStore at every call for activity-scoped ViewModels;
 * throws if detached.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreC(val viewModelFragment : Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (viewModelFragment.requireActivity()).viewModelStore
    }
}
