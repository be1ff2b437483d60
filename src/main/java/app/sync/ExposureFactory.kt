/*
 * Produces a new OpenUrlActionCall every time createCall is invoked.
 */
package app.sync

open class OpenUrlActionCallFactory : ActionCallFactory() {

    override fun createCall(): ActionCall {
        return OpenUrlActionCall()
    }
}
