/*
 * Returns the host activity's ViewModelStore on each call, giving activity-scoped ViewModels;
 * throws when detached.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreA(val viewModelFragment : Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (viewModelFragment.requireActivity()).viewModelStore
    }
}
