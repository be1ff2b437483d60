/*
 * Callback with one method for a successful save and one for a failed save.
 */
package app.sync

interface SaveCallback {
    fun onSuccess()
    fun onFailure()
}
