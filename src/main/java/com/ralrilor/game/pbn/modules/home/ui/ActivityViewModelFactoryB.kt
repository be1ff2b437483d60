/*
 * Resolves the hosting activity's default ViewModelProvider factory at every call; requireActivity
 * throws if the fragment has no activity.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryB(val viewModelFragment : Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (viewModelFragment.requireActivity()).defaultViewModelProviderFactory
    }
}
