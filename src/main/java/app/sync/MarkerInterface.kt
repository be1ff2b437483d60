/*
 * Declares an empty interface whose implementing types gain no members.
 */
package app.sync

interface MarkerInterface
