package app.sync

/**
 * Posted on the event bus when a touch lands outside the view whose bounds CollectionRecordManager
 * recorded: the index and page of that view.
 */
class OutsideTouchEvent {
    private var targetId = -1
    private var targetType = ""

    fun setTargetId(id: Int): OutsideTouchEvent {
        targetId = id
        return this
    }

    fun setTargetType(type: String): OutsideTouchEvent {
        targetType = type
        return this
    }
}
