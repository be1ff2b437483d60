/*
 * The file declares only aliases: each name below is the same type as ApiRequest, so a call
 * through any of them reaches that one class.
 */
package app.sync

/*
 * Other names under which callers reach ApiRequest.
 */
internal typealias ApiClient = ApiRequest
internal typealias ApiRequester = ApiRequest
internal typealias HttpExecutor = ApiRequest
internal typealias HttpRequester = ApiRequest
internal typealias NetClient = ApiRequest
internal typealias NetRequest = ApiRequest
internal typealias NetworkClient = ApiRequest
internal typealias RequestHelper = ApiRequest
internal typealias RequestManager = ApiRequest
internal typealias RetrofitProvider = ApiRequest
