package app.sync

/**
 * The current time in milliseconds, corrected by the server time that responses carry
 * (`timestamp` of the response envelope, passed to [updateTimestamp]). Until a server time has
 * arrived it is the device time.
 */
object Clock {

    /** Server time minus device time, as of the last server timestamp received. */
    @Volatile
    private var offset = 0L

    @JvmStatic
    val instance: Clock
        get() = this

    /** Takes the server's time [serverMillis]; later readings run on from it. */
    @JvmStatic
    fun updateTimestamp(serverMillis: Long) {
        offset = serverMillis - System.currentTimeMillis()
    }

    @JvmStatic
    fun now(): Long = System.currentTimeMillis() + offset

    @JvmStatic
    fun currentTime(): Long = now()

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    @JvmStatic
    fun currentTimestamp(): Long = now()

    @JvmStatic
    fun getCurTimestamp(): Long = now()

    @JvmStatic
    fun getTimeMs(): Long = now()

    @JvmStatic
    fun utcMillis(): Long = now()

    @JvmStatic
    fun current(): Long = now()
}
