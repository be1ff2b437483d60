/*
 * Declares an interface with no members that types can implement.
 */
package app.sync

interface EmptyMarker
