package app.sync

/*
 * Other names under which callers reach ApiRequest and SyncApi.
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

/** The user-data sync calls are SyncApi's. */
typealias UserDataApi = SyncApi
