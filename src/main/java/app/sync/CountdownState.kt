package app.sync

/**
 * One countdown tick of a contest: the remaining days, hours, minutes and seconds as two-digit
 * texts. isClear is set when the time ran out while ticking, and the screen then reloads.
 */
class CountdownState(
    var isClear: Boolean,
    var isEnd: Boolean,
    var day: String,
    var hours: String,
    var minutes: String,
    var seconds: String
) {
    val needRefresh: Boolean
        get() = isClear
}
