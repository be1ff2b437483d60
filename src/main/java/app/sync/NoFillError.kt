/*
 * An ApiError2 that always carries error code 10040.
 */
package app.sync

public class NoFillError : ApiError2(10040)
