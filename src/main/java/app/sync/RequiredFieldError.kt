package app.sync

/** A team operation ended: [message] is the team uid it concerns (empty when the user left). */
class RequiredFieldError(val message: String) {
    val teamUid: String
        get() = message
}
