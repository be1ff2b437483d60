/*
 * Serializable settings with an enabled flag, a disk size and a disk percentage, each nullable and
 * defaulting to false, 1000 and 3 when missing from the input.
 */
package app.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.vungle.ads.internal.model.CleverCache")
internal data class CleverCache(
    @SerialName("enabled") val enabled: Boolean? = false,
    @SerialName("disk_size") val diskSize: Long? = DEFAULT_DISK_SIZE,
    @SerialName("disk_percentage") val diskPercentage: Int? = DEFAULT_DISK_PERCENTAGE
) {
    companion object {
        private const val DEFAULT_DISK_SIZE = 1000L
        private const val DEFAULT_DISK_PERCENTAGE = 3
    }
}
