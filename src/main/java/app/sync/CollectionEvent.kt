package app.sync

/**
 * A liked picture's state on the screen that shows it. A bare event (type 1) closes the like
 * animation of the item at [position] on the screen named by [tag]; the like request sets
 * [eventType] to 2 on success and 3 on failure. The screens name the same fields differently.
 */
class CollectionEvent {
    var position = -1
    var tag = ""
    var eventType = 1
    var coloringId = ""

    var index: Int
        get() = position
        set(value) {
            position = value
        }

    var collectIndex: Int
        get() = position
        set(value) {
            position = value
        }

    var pageName: String
        get() = tag
        set(value) {
            tag = value
        }

    var source: String
        get() = tag
        set(value) {
            tag = value
        }

    val type: Int
        get() = eventType

    val state: Int
        get() = eventType

    val action: Int
        get() = eventType
}
