/*
 * Declares an exception that only passes its message to BaseException.
 */
package app.sync

class MessageException(message: String) : BaseException(message){
}
