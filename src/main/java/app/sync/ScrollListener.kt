package app.sync

/** Told of every scroll change of a MyNestedScrollView. */
fun interface ScrollListener {
    fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
