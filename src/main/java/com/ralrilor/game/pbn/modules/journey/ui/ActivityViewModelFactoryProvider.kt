/*
 * Supplies the hosting activity's default ViewModel factory as a zero-argument function, resolved
 * on each call.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
