/*
 * Exposes an activity's ViewModelStore as a no-argument function, reading the store from the
 * activity on each call.
 */
package com.ralrilor.game.pbn.modules.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
