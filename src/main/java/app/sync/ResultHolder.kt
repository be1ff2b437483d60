/*
 * Declares a generic interface over R with no members.
 */
package app.sync

interface ResultHolder<R>
