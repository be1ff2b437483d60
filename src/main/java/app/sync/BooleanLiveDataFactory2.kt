/*
 * Supplies a fresh, empty Boolean MutableLiveData each time it is invoked.
 */
package app.sync

import androidx.lifecycle.MutableLiveData

object BooleanLiveDataFactory2 : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
