/*
 * Mutable holder pairing refresh and end flags with day, hour, minute and second text.
 */
package app.sync

data class ActivityEndInfo(
    var needRefresh: Boolean,
    var isEnd: Boolean,
    var day: String,
    var hours: String,
    var minutes: String,
    var seconds: String
)
