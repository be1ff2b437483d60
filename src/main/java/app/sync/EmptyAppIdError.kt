/*
 * An AdError built with code 2 and the invalid-app-ID reason.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk

class EmptyAppIdError() : AdError(2, Sdk.SDKError.Reason.INVALID_APP_ID, "App ID is empty")
