/*
 * Mutable holder of paging and session fields; defaults are empty strings and lists, zero, a limit
 * of 100, and false.
 */
package app.sync

class SyncState {
    var userId : String = ""
    var accessToken : String = ""
    var cursor : String = ""
    var ids = mutableListOf<String>()
    val names = mutableListOf<String>()
    var name : String = ""
    var version = 0
    var limit = 100
    var timestamp = 0L
    var finished = false
}
