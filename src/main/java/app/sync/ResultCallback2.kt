package app.sync

/**
 * Reports success or failure only, with no payload.
 */
interface ResultCallback2 {
    fun onSuccess()
    fun onFailure()
}
