/*
 * Hooks into Retrofit so that calls returning ApiResponse never reach the caller's onFailure.
 * Transport errors and non-2xx replies become successful responses holding an ErrorResult, and
 * error bodies pass through unchanged. The factory accepts only Call<ApiResponse<...>> return
 * types. The adapter wraps each call, and the wrapped call forwards to the original and reports
 * problems to the optional listener before invoking the caller's callback.
 */
package app.sync

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts `Call<ApiResponse<...>>` so that failures are delivered as successful
 * responses carrying a [NetworkError] and reported to the optional [listener].
 */
open class ResultCallAdapterFactory(
    open val listener: CallListener? = null
) : CallAdapter.Factory() {

    /**
     * Returning null lets Retrofit try the next factory for any other return type.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        // A raw Call with no type argument fails here with IllegalStateException.
        check(returnType is ParameterizedType)
        val elementType = getParameterUpperBound(0, returnType)
        if (getRawType(elementType) != ApiResponse::class.java) {
            return null
        }
        // The next adapter is kept only to supply responseType.
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations)
        return WrappedCallAdapter(elementType, retrofit, delegate, listener)
    }

    interface CallListener {
        fun onFailure(request: Request, code: Int, error: Throwable)
        fun onApiError(response: Response<ApiResponse<Any>>, code: Int, msg: String?)
    }

    class WrappedCallAdapter(
        open val dataType: Type,
        retrofit: Retrofit,
        open val delegate: CallAdapter<*, *>,
        open val listener: CallListener?
    ) : CallAdapter<ApiResponse<Any>, Call<ApiResponse<Any>>> {

        override fun responseType(): Type {
            return delegate.responseType()
        }

        override fun adapt(call: Call<ApiResponse<Any>>): Call<ApiResponse<Any>> {
            // dataType must be parameterized, e.g. ApiResponse<Foo>; a raw ApiResponse throws
            // ClassCastException here.
            val wrapType = dataType as ParameterizedType
            return WrappedCall(call, wrapType, listener)
        }
    }

    class WrappedCall(
        open val delegate: Call<ApiResponse<Any>>,
        open val wrapperType: ParameterizedType,
        open val listener: CallListener?
    ) : Call<ApiResponse<Any>> {

        /**
         * Only asynchronous use is supported, so callers must go through enqueue.
         */
        override fun execute(): Response<ApiResponse<Any>> {
            throw UnsupportedOperationException()
        }

        override fun enqueue(callback: Callback<ApiResponse<Any>>) {
            delegate.enqueue(object : Callback<ApiResponse<Any>> {
                override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
                    // A cancelled call is dropped silently: neither the listener nor the callback
                    // is invoked.
                    if (this@WrappedCall.isCanceled()) {
                        return
                    }
                    // Failures without an HTTP status are reported with code -200
                    listener?.onFailure(call.request(), -200, t)
                    // The failure becomes a successful response, so the caller inspects the
                    // ErrorResult instead of catching.
                    callback.onResponse(this@WrappedCall, Response.success(ErrorResult<Any>(t)))
                }

                override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
                    // A 2xx body is delivered as is, even when it is an ApiError; the listener
                    // only gets notified of it.
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body is ApiError) {
                            body.let {
                                listener?.onApiError(response, it.code, it.message)
                            }
                        }
                        callback.onResponse(this@WrappedCall, Response.success(body))
                    } else {
                        // A non-2xx reply is reported with its real HTTP status, e.g. 404, and
                        // then wrapped like a transport failure.
                        val exception = HttpException(response)
                        listener?.onFailure(call.request(), exception.code(), exception)
                        callback.onResponse(this@WrappedCall, Response.success(ErrorResult<Any>(exception)))
                    }
                }
            })
        }

        override fun isExecuted(): Boolean {
            return delegate.isExecuted
        }

        override fun cancel() {
            delegate.cancel()
        }

        override fun isCanceled(): Boolean {
            return delegate.isCanceled
        }

        override fun clone(): Call<ApiResponse<Any>> {
            // The clone keeps the wrapper, so retried calls get the same error handling.
            return WrappedCall(delegate.clone(), wrapperType, listener)
        }

        override fun request(): Request {
            return delegate.request()
        }

        override fun timeout(): Timeout {
            return delegate.timeout()
        }
    }
}
