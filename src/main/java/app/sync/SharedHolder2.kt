/*
 * Declares a singleton object that holds no members or state.
 */
package app.sync

object SharedHolder2
