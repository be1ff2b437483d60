/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.sync

abstract class BaseTask
