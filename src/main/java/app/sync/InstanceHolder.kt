/*
 * Empty singleton object that declares no members of its own.
 */
package app.sync

object InstanceHolder
