/*
 * Supplies a new, empty MutableLiveData of any nullable value on each call.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import androidx.lifecycle.MutableLiveData

object LiveDataSupplierN : () -> MutableLiveData<Any?>{
    override fun invoke(): MutableLiveData<Any?> = MutableLiveData()
}
