/*
 * Resolves the owner afresh through its producer on each call and returns that owner's
 * ViewModelStore.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducerG(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke() = ownerProducer().viewModelStore
}
