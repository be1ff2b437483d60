package app.sync

import com.ralrilor.game.pbn.common.http.ResponsePageInfo

/**
 * What a server call gives back: [ApiSuccess] with the data, [ApiError] when the server answered
 * with an error code, [ErrorResult] when the call threw before or while running, [NetworkError]
 * when the transport failed (see [ResultCallAdapterFactory]).
 */
sealed class ApiResult<out T> {
    fun isSuccess(): Boolean = this is ApiSuccess
}

/** The name the Retrofit interfaces and the response adapters use for [ApiResult]. */
typealias ApiResponse<T> = ApiResult<T>

/**
 * The server answered with code 0 or 200. [data] is what its `data` field parsed to; a response
 * without data gives null, which callers of a non-null type must not read.
 */
class ApiSuccess<T>(
    private val value: T?,
    val pageInfo: ResponsePageInfo = ResponsePageInfo(),
    val timestamp: Long = 0L,
    val code: Int? = 0,
    val msg: String? = null,
    val metadata: Map<*, *>? = null,
) : ApiResult<T>() {
    @Suppress("UNCHECKED_CAST")
    val data: T
        get() = value as T

    /** The paging part of the response. */
    val meta: ResponsePageInfo
        get() = pageInfo
}

/** The server answered with an error [code] and [message]. */
class ApiError(val code: Int, val message: String) : ApiResult<Nothing>()

/**
 * The call failed with [error]: no network, no Retrofit, an exception in the call, a failed
 * transport or an HTTP status that was not 2xx.
 */
class ErrorResult<T>(val error: Throwable) : ApiResult<T>()

/** The name some callers give [ErrorResult]: one failure, whichever way the call failed. */
typealias NetworkError = ErrorResult<*>

/** The data of a success, else null. */
fun <T> ApiResult<T>.dataOrNull(): T? = (this as? ApiSuccess<T>)?.data

@JvmName("dataOf")
fun <T> dataOrNull(result: ApiResult<T>): T? = result.dataOrNull()

fun <T> ApiResult<T>.unwrap(): T? = dataOrNull()

/** The data of a success as [T], else null. */
@Suppress("UNCHECKED_CAST")
fun <T> ApiResult<*>.resultOrNull(): T? = dataOrNull() as T?

/** The same helpers for callers that reach them through an object. */
object ApiResults {
    @JvmStatic
    fun <T> dataOrNull(result: ApiResult<T>): T? = result.dataOrNull()

    @JvmStatic
    fun <T> getData(result: ApiResult<T>): T? = result.dataOrNull()
}
