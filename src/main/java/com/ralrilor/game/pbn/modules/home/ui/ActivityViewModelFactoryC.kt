/*
 * Gives the host activity's default ViewModel factory each time it is invoked; requireActivity
 * throws when the fragment is detached.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryC(val viewModelFragment : Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (viewModelFragment.requireActivity()).defaultViewModelProviderFactory
    }
}
