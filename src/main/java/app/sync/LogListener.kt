/*
 * A callback interface for request and response log events; the implementation decides where the
 * logged text goes.
 */
package app.sync

import okhttp3.MediaType
import okhttp3.Request

/** Receives what LoggingInterceptor logs: each request, and each response with its timing. */
interface LogListener {
    fun onRequest(request: Request)

    /**
     * Like onRequest, but also passes the request body already read as text.
     */
    fun onRequestWithBody(request: Request, body: String)

    fun onResponse(
        tookMs: Long,
        isSuccessful: Boolean,
        code: Int,
        headers: String,
        segments: List<String>,
        message: String,
        url: String,
    )

    /**
     * Like onResponse, but also passes the content type and the body text, either of which may be
     * null.
     */
    fun onResponseWithBody(
        tookMs: Long,
        isSuccessful: Boolean,
        code: Int,
        headers: String,
        contentType: MediaType?,
        body: String?,
        segments: List<String>,
        message: String,
        url: String,
    )
}
