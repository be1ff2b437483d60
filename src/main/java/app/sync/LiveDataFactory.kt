/*
 * Each call creates a new, unset LiveData that carries a flag paired with a list of AppKeys.
 */
package app.sync

import androidx.lifecycle.MutableLiveData

internal object LiveDataFactory : () -> MutableLiveData<Pair<Boolean, List<AppKeys>>> {
    override fun invoke(): MutableLiveData<Pair<Boolean, List<AppKeys>>> = MutableLiveData()
}
