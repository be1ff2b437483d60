/*
 * Returns the hosting activity's ViewModelStore when invoked.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    /**
     * Throws IllegalStateException if the fragment is not yet attached to an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
