/*
 * Declares an open NullPointerException subclass with an empty constructor and a message
 * constructor.
 */
package app.sync

open class NullValueException : java.lang.NullPointerException {
    constructor() : super()
    constructor(s: String) : super(s)
}
