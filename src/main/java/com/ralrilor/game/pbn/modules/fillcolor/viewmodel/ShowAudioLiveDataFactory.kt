/*
 * Function object that creates a new, empty MutableLiveData<Int>. MusicViewModel passes it to lazy
 * to build its state holder.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import androidx.lifecycle.MutableLiveData

object ShowAudioLiveDataFactory : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
