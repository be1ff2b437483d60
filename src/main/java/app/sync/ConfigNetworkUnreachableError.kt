/*
 * Ad error raised when a config request finds the network unreachable.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk

class ConfigNetworkUnreachableError : AdError(
    10033,
    Sdk.SDKError.Reason.API_REQUEST_ERROR,
    "Config: Network Unreachable",
)
