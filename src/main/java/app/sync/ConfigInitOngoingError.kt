/*
 * An AdError built with 3, the CURRENTLY_INITIALIZING reason and a fixed message.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk

class ConfigInitOngoingError : AdError(
    3,
    Sdk.SDKError.Reason.CURRENTLY_INITIALIZING,
    "Config: Init Ongoing"
)
