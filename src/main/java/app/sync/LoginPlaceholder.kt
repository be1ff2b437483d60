/*
 * Open subclass of SequenceBuilderKt adding no members of its own.
 */
package app.sync

open class LoginPlaceholder : SequenceBuilderKt()
