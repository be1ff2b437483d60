package app.sync

import okhttp3.Interceptor
import retrofit2.CallAdapter

/**
 * What ApiRequest.configure sets: the base URL (the default one, or customBaseUrl when
 * isCustomClient is set), the call adapters and the interceptors.
 */
class ApiConfig {
    var defaultBaseUrl = ""
    var customBaseUrl = ""
    var isCustomClient = false
    var callAdapterFactories = mutableListOf<CallAdapter.Factory>()
    var interceptors = mutableListOf<Interceptor>()
    var networkInterceptor: Interceptor? = null
}
