package app.sync

/**
 * Told by RecyclerViewExposureHelper when the item at a position comes into view (isStart true)
 * and when it leaves it again (isStart false).
 */
interface ExposureListener<T> {
    fun reportExposure(bindExposureData: T, position: Int, isStart: Boolean)
}
