/*
 * Returns the ViewModelStore of whatever owner the wrapped producer yields, calling the producer
 * anew on every invocation.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
