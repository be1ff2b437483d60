/*
 * Declares one creation contract that builds a Product subtype from a Request.
 */
package app.sync

interface Factory<T : Product> {
    fun create(params: Request): T
}
