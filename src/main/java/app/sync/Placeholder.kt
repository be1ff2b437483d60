/*
 * Declares an empty singleton object with no members.
 */
package app.sync

object Placeholder
