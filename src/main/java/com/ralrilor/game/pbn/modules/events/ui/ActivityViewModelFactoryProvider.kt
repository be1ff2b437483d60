/*
 * Lazily supplies the host activity's default ViewModel factory, so the fragment can create
 * activity-scoped ViewModels.
 */
package com.ralrilor.game.pbn.modules.events.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
