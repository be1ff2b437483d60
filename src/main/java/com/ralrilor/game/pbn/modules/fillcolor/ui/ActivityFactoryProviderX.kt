/*
 * Looks up the host activity's default ViewModel factory on every call, so the fragment must be
 * attached by then.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderX(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
