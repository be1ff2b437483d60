/*
 * Wraps one mutable Boolean so holders can share and change it.
 */
package app.sync

class FlagHolder(var flag: Boolean)
