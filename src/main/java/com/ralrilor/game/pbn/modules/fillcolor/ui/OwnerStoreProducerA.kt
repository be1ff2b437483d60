/*
 * Calls the owner producer on every invocation, then returns that owner's ViewModelStore, so
 * nothing is cached.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducerA(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke() = ownerProducer().viewModelStore
}
