/*
 * An ad error for playback without a WebView, with a fixed code, reason and message.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk

internal class NoWebViewError : AdError(
    10010,
    Sdk.SDKError.Reason.AD_HTML_FAILED_TO_LOAD,
    "No WebView when playing ads.",
)
