package app.sync

/** Told once a coin-reward dialog is done (claimed, closed or refused), so the caller's flow goes on. */
fun interface CoinResultListener {
    fun onResult()
}
