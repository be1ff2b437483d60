/*
 * Creates two tracing providers on first access and registers only the private one.
 */
package app.sync

object TraceConfig {
    val sync = Tracing.Provider.create()
    private val async = Tracing.Provider.create()

    init {
        Tracing.Provider.register(async)
    }
}
