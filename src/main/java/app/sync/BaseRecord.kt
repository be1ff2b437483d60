/*
 * Declares an empty abstract base type with no members or constructor parameters of its own.
 */
package app.sync

abstract class BaseRecord
