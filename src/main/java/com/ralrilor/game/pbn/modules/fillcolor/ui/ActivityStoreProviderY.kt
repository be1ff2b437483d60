/*
 * Returns the host activity's ViewModelStore on each call, scoping ViewModels to the activity;
 * throws while detached.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderY(private val fragment: Fragment) : () -> ViewModelStore {
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
