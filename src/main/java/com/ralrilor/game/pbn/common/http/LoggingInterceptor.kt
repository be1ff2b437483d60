/*
 * An OkHttp interceptor that reports traffic to a LogListener according to LogLevel2. Before
 * proceeding, it reports the request, with a decoded and JSON-formatted body when the body type is
 * textual. After chain.proceed, it buffers textual response bodies without consuming them and
 * inflates gzip or zlib content. It then reports status, headers, timing, path segments and URL.
 * Body read failures become a small JSON error string, while network errors are logged and
 * rethrown.
 */
package com.ralrilor.game.pbn.common.http

import okio.Buffer
import app.sync.Compression
import app.sync.ContentTypeChecker
import app.sync.JsonFormatter
import app.sync.LogListener
import app.sync.Logger
import app.sync.UrlEncodingChecker
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class LoggingInterceptor constructor(
    private val listener: LogListener?,
    private val logLevel: LogLevel2
) : Interceptor {

    /**
     * Controls what intercept reports: NONE reports nothing, REQUEST only requests, RESPONSE only
     * responses, and ALL both.
     */
    enum class LogLevel2 {
        NONE,
        REQUEST,
        RESPONSE,
        ALL;
    }

    // Uses the text between '[' and the last character when the charset string is bracketed
    private fun Charset?.charsetName(): String {
        // For example, "x[UTF-8]" yields "UTF-8", and a null receiver becomes "null" through
        // toString.
        var charset: String = this@charsetName.toString()
        val begin = charset.indexOf("[")
        if (begin != -1) {
            val end = charset.length - 1
            charset = charset.substring(begin + 1, end)
        }
        return charset
    }

    /**
     * Uses the Content-Type charset, falling back to UTF-8. It inflates the bytes first when the
     * encoding is gzip or zlib (case-insensitive), and reads any other encoding as plain text.
     */
    private fun readBody(body: ResponseBody, encoding: String?, clone: Buffer): String {
        var responseBody: String
        var charset: Charset? = Charset.forName("UTF-8")
        val contentType = body.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)
        }
        if ("gzip".equals(encoding, true)) {
            responseBody = Compression.gunzip(clone.readByteArray(), charset.charsetName())
        } else if ("zlib".equals(encoding, true)) {
            responseBody = Compression.inflate(clone.readByteArray(), charset.charsetName())
        } else {
            responseBody = clone.readString(charset!!)
        }
        return responseBody
    }

    /**
     * Writes the body into a fresh buffer, URL-decodes it when it looks form-encoded, then
     * pretty-prints it as JSON. It returns an empty string when there is no body.
     */
    fun requestBodyToString(request: Request): String {
        val logString: String
        try {
            val copy = request.newBuilder()
                .build()
            val requestBody = copy.body
                ?: return ""
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            var charset: Charset? = Charset.forName("UTF-8")
            val contentType = requestBody.contentType()
            if (contentType != null) charset = contentType.charset(charset)
            var requestBodyStr = buffer.readString(charset!!)
            requestBodyStr = if (UrlEncodingChecker.isUrlEncoded(requestBodyStr)) {
                URLDecoder.decode(requestBodyStr, charset.charsetName())
            } else {
                requestBodyStr
            }
            logString = JsonFormatter.formatJson(requestBodyStr)
        } catch (e: IOException) {
            e.printStackTrace()
            return "{\"error\": \"" + e.message + "\"}"
        }

        return logString
    }

    private fun Response.logResponseAsString(request: Request, inMainThread: Boolean): String {
        val logString: String
        try {
            val copy = this.newBuilder()
                    .build()
            val responseBody = copy.body
            val headers = this.headers
            // The body is non-null here because the caller only reaches this for a non-null body.
            // Requesting Long.MAX_VALUE pulls the whole body into the source buffer, and reading
            // from a clone leaves that buffer intact for the caller.
            val source = responseBody!!.source()
            source.request(java.lang.Long.MAX_VALUE)
            val buffer = source.buffer()
            logString = readBody(responseBody, headers.get("Content-Encoding"), buffer.clone())
        } catch (e: IOException) {
            e.printStackTrace()
            return "{\"error\": \"" + e.message + "\"}"
        }

        return logString
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This reduces to reporting the request only for ALL or REQUEST. For example, with
        // RESPONSE the level is not ALL and RESPONSE != REQUEST, so the empty branch runs.
        if (logLevel != LogLevel2.ALL && (logLevel == LogLevel2.NONE || logLevel != LogLevel2.REQUEST)) {
        } else if (request.body != null) {
            val responseStr = request.body
            if (ContentTypeChecker.isTextual(responseStr!!.contentType())) {
                // The listener is dereferenced with !!, so it must be non-null whenever the chosen
                // level enables reporting.
                listener!!.onRequestWithBody(
                    request,
                    requestBodyToString(request),
                )
            } else{
                listener!!.onRequest(request);
            }
        }else{
            listener!!.onRequest(request);
        }

        // True only for ALL or RESPONSE.
        val logResponse = logLevel == LogLevel2.ALL || logLevel != LogLevel2.NONE && logLevel == LogLevel2.RESPONSE
        val startNs = if (logResponse) System.nanoTime() else 0L
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            Logger.i("Http Error: {$e}")
            throw e
        }

        // Elapsed time is the difference between the nanoTime readings taken around chain.proceed,
        // converted to whole milliseconds; for example, 2_500_000 ns gives 2 ms.
        val tookMs = if (logResponse) System.nanoTime() else 0L
        // The body text is read whenever the body is textual, regardless of the log level.
        val bodyString: String? = response.body?.let {
            if (ContentTypeChecker.isTextual(it.contentType())) {
                response.logResponseAsString(request, logResponse)
            } else {
                null
            }
        }
        if (logResponse) {
            val segments = request.url.encodedPathSegments
            val header: String = response.headers.toString()
            val code = response.code
            val status = response.isSuccessful
            val protocol: String = response.message
            val url = response.request.url.toString()
            if (response.body.let { it != null && ContentTypeChecker.isTextual(it.contentType()) }) {
                listener!!.onResponseWithBody(
                    TimeUnit.NANOSECONDS.toMillis(tookMs - startNs),
                    status,
                    code,
                    header,
                    response.body?.contentType(),
                    bodyString,
                    segments,
                    protocol,
                    url,
                )
            } else {
                listener!!.onResponse(
                    TimeUnit.NANOSECONDS.toMillis(tookMs - startNs),
                    status,
                    code,
                    header,
                    segments,
                    protocol,
                    url,
                )
            }
        }

        return response
    }
}
