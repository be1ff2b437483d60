/*
 * Fixed API error for an active server retry, mapped to the SDK's load-fail retry-after reason.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk

class ServerRetryError : ApiError2(
  code = 10_014,
  errorMessage = "Ads: Server Retry Error active",
  errorCause = Sdk.SDKError.Reason.AD_LOAD_FAIL_RETRY_AFTER,
)
