/*
 * Supplies the hosting activity's ViewModelStore on each call, the same as ActivityStoreProvider.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreOwnerProvider(private val fragment: Fragment): () -> ViewModelStore {
    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
