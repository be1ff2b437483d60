/*
 * Wraps an activity as a no-argument function that returns its default ViewModel factory, read
 * from the activity on every call.
 */
package com.ralrilor.game.pbn.modules.main.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider7(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
