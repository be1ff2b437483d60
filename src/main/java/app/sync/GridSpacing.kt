package app.sync

object GridSpacing {
    /**
     * Left inset of the cell in column [column] when every cell gives up [itemWidth] of horizontal
     * inset: the first column starts at [edge], and each gap between neighbours is [space].
     */
    fun leftOffset(space: Int, itemWidth: Float, column: Int, edge: Int): Float =
        edge + column * (space - itemWidth)
}
