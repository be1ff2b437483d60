/*
 * Holds process-wide network settings and lazily builds a single OkHttpClient and a single
 * Retrofit instance from them, with Retrofit reusing that client. configure must run before the
 * first getRetrofit or getOkHttpClient call, because each lazy reads the fields once and a later
 * configure does not rebuild them. Every request overload funnels into service, which checks
 * connectivity, creates the service proxy, runs the caller's block, and turns any non-cancellation
 * exception into a logged ErrorResult.
 */
package app.sync

import com.blankj.utilcode.util.NetworkUtils
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.sync.MoshiHolder as JsonHelper

/**
 * 网络请求管理类
 */
internal object ApiRequest {

    /**
     * Chooses which base URL configure copies: customBaseUrl when true, defaultBaseUrl otherwise.
     */
    private var customClient = false

    private var baseUrl = ""

    private var callAdapterFactories = mutableListOf<CallAdapter.Factory>()

    private var interceptors = mutableListOf<Interceptor>()

    private var networkInterceptor: Interceptor? = null

    /**
     * Nothing in this object reassigns the two timeouts, so connect and write both use 10 units of
     * timeUnit.
     */
    private var connectTimeout: Long = 10

    private var writeTimeout: Long = 10

    private var timeUnit = TimeUnit.SECONDS

    /**
     * The interceptor and adapter lists are taken by reference from the ApiConfig instance built
     * from init.
     */
    internal fun configure(init: ApiConfig.() -> Unit) {
        val temp = ApiConfig().also(init)
        callAdapterFactories = temp.callAdapterFactories
        customClient = temp.isCustomClient
        baseUrl = if (customClient) temp.customBaseUrl else temp.defaultBaseUrl
        interceptors = temp.interceptors
        networkInterceptor = temp.networkInterceptor
    }

    /**
     * Built on first access; the client comes from clientLazy, so Retrofit and direct
     * getOkHttpClient callers share one client.
     */
    private val retrofitLazy = lazy {
        Retrofit.Builder().also { builder ->
            builder.baseUrl(baseUrl)
            callAdapterFactories.forEach { adapter ->
                builder.addCallAdapterFactory(adapter)
            }
            builder.addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            builder.client(getOkHttpClient())
        }.build()
    }

    private val clientLazy = lazy {
        OkHttpClient.Builder().also { builder ->
            builder.connectTimeout(connectTimeout, timeUnit)
            builder.writeTimeout(writeTimeout, timeUnit)
            // Requests bypass any proxy configured for the system.
            builder.proxy(Proxy.NO_PROXY)
            interceptors.forEach { interceptor ->
                builder.addInterceptor(interceptor)
            }
            // A network interceptor is added only when configure supplied one.
            networkInterceptor?.apply { builder.addNetworkInterceptor(this) }
        }.build()
    }

    internal fun getRetrofit(): Retrofit {
        return retrofitLazy.value
    }

    internal fun getOkHttpClient(): OkHttpClient {
        return clientLazy.value
    }

    internal fun isCustomClient() = customClient

    internal fun retrofit(): Retrofit? = getRetrofit()

    /**
     * Calls one endpoint of clz; the call gets the service both as receiver and as argument.
     */
    suspend fun <T, V> request(apiClazz: Class<T>, call: suspend T.(T) -> ApiResult<V>): ApiResult<V> {
        // The created service is passed both as receiver and as the lambda argument.
        return service(apiClazz) { call(this, this) }
    }

    suspend inline fun <reified T, V> request(noinline call: suspend T.(T) -> ApiResult<V>): ApiResult<V> {
        // The service class is taken from the reified type argument.
        return request(T::class.java, call)
    }

    suspend fun <T, V> service(clz: Class<T>, block: suspend T.() -> ApiResult<V>): ApiResult<V> {
        return try {
            // When NetworkUtils.isConnected() is false, returns an ErrorResult without building Retrofit.
            if (!NetworkUtils.isConnected()) ErrorResult<V>(RuntimeException("no network available"))
            else {
                val retrofit: Retrofit? = getRetrofit()
                if (retrofit == null) {
                    ErrorLogger.log(-201, "unknown url", "", "retrofit is null", RuntimeException("retrofit is null"))
                    ErrorResult<V>(RuntimeException("retrofit is null"))
                } else {
                    // A new service proxy is created on every call, then the block runs with it as
                    // receiver.
                    retrofit.create(clz).let { apiService ->
                        block.invoke(apiService)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of becoming an
            // ErrorResult.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one thrown inside the block, is logged with code -201
            // and wrapped.
            ErrorLogger.log(-201, "unknown url", "", "user network error", e)
            ErrorResult<V>(e)
        }
    }

}

/** Calls one endpoint of clz through a function object that takes the service. */
internal suspend fun <T, V> ApiRequest.request(clz: Class<T>, block: suspend (T) -> ApiResult<V>): ApiResult<V> {
    // Adapts a plain one-argument function to the receiver form that service expects.
    return service(clz) { block(this) }
}
