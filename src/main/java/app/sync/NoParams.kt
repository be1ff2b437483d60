package app.sync

/**
 * The empty parameter map that analytics calls pass when an event carries no properties.
 */
object NoParams : Map<String, Any> by emptyMap()
