/*
 * Abstract type that extends ThrowableConsumer and implements MarkerInterface, adding nothing of
 * its own.
 */
package app.sync

abstract class BaseSharedHolder : ThrowableConsumer(), MarkerInterface
