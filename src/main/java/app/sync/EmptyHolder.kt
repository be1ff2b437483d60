/*
 * Declares a class with no members, constructor parameters or state.
 */
package app.sync

class EmptyHolder
