/*
 * Defines a code-400 ad error for unsupported concurrent ad playback.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk

class ConcurrentPlaybackError() :
    AdError(
        400,
        Sdk.SDKError.Reason.CONCURRENT_PLAYBACK_UNSUPPORTED,
        "Concurrent playback not supported",
    )
