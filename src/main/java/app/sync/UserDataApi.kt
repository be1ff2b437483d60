package app.sync

/** The user-data sync calls are SyncApi's. */
typealias UserDataApi = SyncApi
