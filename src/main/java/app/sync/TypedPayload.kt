/*
 * Payload implementation whose dataType constructor argument is never stored.
 */
package app.sync

class TypedPayload(dataType: String) : Payload
