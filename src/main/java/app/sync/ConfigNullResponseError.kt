/*
 * Fixed ad error for a null config response: code 10003, reason SDK_NOT_INITIALIZED.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk

class ConfigNullResponseError : AdError(
    10003,
    Sdk.SDKError.Reason.SDK_NOT_INITIALIZED,
    "Config: SDK response is null",
)
