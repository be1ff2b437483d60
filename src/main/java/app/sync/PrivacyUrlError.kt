/*
 * An error with code 136 and reason PRIVACY_URL_ERROR, naming the URL that failed to open.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk.SDKError

internal class PrivacyUrlError(privacyUrl: String) : ApiError2(
    136,
    SDKError.Reason.PRIVACY_URL_ERROR, "Failed to open privacy url: $privacyUrl"
)
