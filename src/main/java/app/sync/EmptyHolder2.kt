/*
 * Declares an empty class with no members, arguments or behavior.
 */
package app.sync

class EmptyHolder2
