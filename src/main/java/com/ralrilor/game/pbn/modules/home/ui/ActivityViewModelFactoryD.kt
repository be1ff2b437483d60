/*
 * Hands back the owning activity's default ViewModel factory per call; requireActivity throws if
 * the fragment is not attached.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryD(val viewModelFragment : Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (viewModelFragment.requireActivity()).defaultViewModelProviderFactory
    }
}
