/*
 * Fixed API error that pairs the SDK OUT_OF_MEMORY reason with a config out-of-memory message.
 */
package app.sync

import com.vungle.ads.internal.protos.Sdk

class ConfigOutOfMemoryError : ApiError2(3001, Sdk.SDKError.Reason.OUT_OF_MEMORY, "Config: Out of Memory")
