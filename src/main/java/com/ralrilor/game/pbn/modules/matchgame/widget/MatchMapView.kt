/*
 * Runs a tile-matching board inside a FrameLayout. Cells from a MapInfo are laid out in stacked
 * layers on a grid, and a cell can be touched only when MatchMapCache.hasNearbyCell reports it as
 * uncovered. Pressing a cell hides its view and scales up a pooled AnimCellView copy. Releasing
 * moves the real view into a horizontal box row, next to cells of the same type, while the copy
 * flies to its slot; checkMatch then clears three of one type, or reports failure once seven slots
 * are full with no match left. The shared collections (cellsByKey for the grid, selectedCells for
 * the collect row, cellsByType for the box, cellsMap, animViews and runningAnimators) must stay in
 * step across these paths and the moveCell, shuffleCells and revokeCell helpers.
 */
package com.ralrilor.game.pbn.modules.matchgame.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.ralrilor.game.pbn.modules.matchgame.bean.CellInfo
import com.ralrilor.game.pbn.modules.matchgame.bean.MapInfo
import app.sync.DrawableIds
import app.sync.MatchMapCache
import java.util.Collections
import java.util.Random
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

class MatchMapView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle) {

    private val TAG = "MatchMapView"

    /**
     * Maps of the current round; level is used as a 1-based index into this list.
     */
    private var mapInfos: List<MapInfo>? = null

    /**
     * Reads the map at index level - 1. It falls back to 0L when the list is null or empty, or
     * when level is larger than its size.
     */
    private val mapId: Long
        get() {
            val mapInfos = this.mapInfos
            return if (mapInfos != null && mapInfos.isNotEmpty() && level <= mapInfos.size) {
                mapInfos[level - 1].mapId
            } else {
                0L
            }
        }

    // 以 gridRect 中心为圆心的随机点: x, y, 半径, 弧度
    private val randomCircle: FloatArray
        get() {
            // The angle is uniform over a full turn. The radius runs from 3/12 up to just under
            // 5/12 of the grid width: for a 600 px grid, from 150 to almost 250 px.
            val radian = (random.nextDouble() * Math.PI * 2).toFloat()
            val radius = gridRect.width() * (random.nextFloat() * 2 + 3) / 12f
            return floatArrayOf(
                gridRect.centerX() + cos(radian) * radius,
                gridRect.centerY() + sin(radian) * radius,
                radius,
                radian
            )
        }

    /**
     * Design-size dimensions. Only their ratios are used, so cell size, margins, padding and the
     * backdrop all scale together from the view's actual width or height.
     */
    private val designWidth = resources.getDimension(2131165703)
    private val designHeight = resources.getDimension(2131165786)
    private val designGap = resources.getDimension(2131165853)
    private val designCorner = resources.getDimension(2131165703)
    private val designTopMargin = resources.getDimension(2131165518)
    private val designSideMargin = resources.getDimension(2131166095)
    private val designBottomMargin = resources.getDimension(2131166106)
    private val designFooter = resources.getDimension(2131166095)
    private val designPadding = resources.getDimension(2131165431)

    /**
     * Receives level, cell and round events; every call site tolerates it being null.
     */
    private var callback: ActionCallback? = null

    /**
     * Set by loadLevel from its transition type, so level 1 is the first map with the drop-in
     * cascade and level 2 the second map with the slide-in.
     */
    var level: Int = 0

    /**
     * False while a cascade, slide-in or scatter animation runs; onInterceptTouchEvent then keeps
     * touches from reaching the cells.
     */
    private var isInteractive = true

    /**
     * Bounds of the box row: maxCount slots of width cellWidth, sitting near the bottom of
     * containerRect.
     */
    private val boardRect = RectF()

    /**
     * Area that holds the layered grid cells; setCellRect positions each cell relative to its
     * top-left corner.
     */
    private val gridRect = RectF()

    /**
     * Row of sameCount slots above the board where moveCell parks cells; revokeCell tests a cell's
     * center against it to learn where the cell came from.
     */
    private val collectRect = RectF()

    /**
     * Scratch rect filled by setCellRect and copied into the cell's bounds.
     */
    private val cellRect = RectF()

    /**
     * Backdrop area behind the board, covered by the placeholder image.
     */
    private val containerRect = RectF()

    /**
     * Cells parked in the collect row by moveCell. They can be tapped again, which sends them back
     * into the box.
     */
    private val selectedCells = mutableListOf<CellInfo>()

    /**
     * Cells still on the grid, keyed by layer number as a string ("1", "2", ...). The key matches
     * CellInfo.z, and a higher key is drawn above a lower one.
     */
    private var cellsByKey: Map<String, MutableList<CellInfo>> = mutableMapOf()

    /**
     * Cells currently in the box, grouped by type in box order. The sum of all list sizes is
     * remainingCount.
     */
    private val cellsByType = mutableMapOf<Int, MutableList<CellInfo>>()

    // 已经消除的列表
    private val removedCells = mutableListOf<CellInfo>()

    /**
     * Every cell that still has a live MatchCellView, wherever it sits: grid, collect row or box.
     * When it becomes empty, the level is cleared.
     */
    private val cellsMap = mutableMapOf<CellInfo, MatchCellView>()

    /**
     * Horizontal LinearLayout holding the collected cell views; it is null until resetBoard has
     * built the board.
     */
    private var boxView: LinearLayout? = null

    /**
     * Recycled AnimCellView copies; obtainAnimCell reuses any that is marked available.
     */
    private val animCellPool = mutableListOf<AnimCellView>()

    /**
     * Copy currently in flight for each cell. collectCellView and startCancelAnim look it up to
     * continue or undo a press.
     */
    private val animViews = mutableMapOf<CellInfo, AnimCellView>()

    /**
     * Last collected cell with its former child index in this FrameLayout. It is set only when
     * that cell did not complete a group of sameCount.
     */
    private var pendingRevoke: Pair<CellInfo, Int>? = null

    /**
     * Latest animator per cell. It is used to wait for sibling flights, to block moveCell, and to
     * hold back the failure report while anything is moving.
     */
    private val runningAnimators = mutableMapOf<CellInfo, Animator>()

    private val normalDrawable =
        ResourcesCompat.getDrawable(resources, 2131690172, null)
    private val selectedDrawable =
        ResourcesCompat.getDrawable(resources, 2131690173, null)
    private val highlightDrawable = ResourcesCompat.getDrawable(resources, 2131690181, null)

    /**
     * Element drawables keyed by cell type, starting at 1.
     */
    private val drawableByType = mutableMapOf<Int, Drawable>()

    private val random = Random()

    /**
     * Grid units per cell. Cell coordinates are in eighths of a cell, so x = 8 is exactly one cell
     * to the right.
     */
    private val gapFactor = 8

    /**
     * Capacity of the box row; presses are ignored once remainingCount reaches it.
     */
    private val maxCount = 7

    /**
     * Number of same-type cells that form a match; also the width of the collect row, in slots.
     */
    private val sameCount = 3

    private var columns = 0

    private var rows = 0

    /**
     * Count of cells in the box, recomputed from cellsByType after each change.
     */
    private var remainingCount = 0

    private var roundCount: Int = 0

    private var cellWidth = 0f

    private var cellHeight = 0f

    /**
     * Pixel size of one grid unit. Both steps come out as cellWidth / gapFactor.
     */
    private var stepX = 0f

    private var stepY = 0f

    /**
     * Maps the drawable at list index i to type i + 1. Types already present are kept, so repeated
     * resets load each drawable only once.
     */
    private fun loadDrawables() {
        DrawableIds.ids().forEachIndexed { index, resId ->
            val drawable = drawableByType[index + 1]
            if (drawable == null) {
                drawableByType[index + 1] =
                    ResourcesCompat.getDrawable(resources, resId, null)!!
            }
        }
    }

    /**
     * Sizes cells and places the backdrop, board, collect row and grid from the view's measured
     * size, so it needs width and height to be set. Cell height keeps the designGap/designHeight
     * ratio to cell width.
     */
    private fun computeLayout() {
        // First guess scales the design cell to the view width; if that many columns would not
        // fit, the width is split evenly among the columns instead.
        cellWidth = width * designHeight / designWidth
        cellHeight = width * designGap / designWidth
        if (cellWidth * columns > width) {
            cellWidth = width.toFloat() / columns
            cellHeight = cellWidth * designGap / designHeight
        }

        // Margins, footer and padding are design values scaled by the same factor as the cell, so
        // the layout keeps its proportions.
        var sideMargin = designSideMargin * cellWidth / designHeight
        var bottomMargin = designBottomMargin * cellWidth / designHeight
        var footer = designFooter * cellWidth / designHeight
        var padding = designPadding * cellWidth / designHeight

        // Rows overlap at cellWidth pitch, and only the last row shows its full cellHeight: (rows
        // - 1) * cellWidth + cellHeight.
        val gridHeight = rows * cellWidth + cellHeight - cellWidth
        if (gridHeight > height - sideMargin - footer - padding - cellHeight * 2) {
            // Solves for cellHeight so that grid, margins, footer, padding and two extra cell
            // heights exactly fill the height. With cellWidth = cellHeight * designHeight /
            // designGap, every term is a multiple of cellHeight, and the sum equals the formula's
            // divisor times cellHeight.
            cellHeight = height / (((rows - 1) * designHeight + designSideMargin + designFooter + designPadding) / designGap + 3)
            cellWidth = cellHeight * designHeight / designGap
            sideMargin = designSideMargin * cellWidth / designHeight
            bottomMargin = designBottomMargin * cellWidth / designHeight
            footer = designFooter * cellWidth / designHeight
            padding = cellWidth * designPadding / designHeight
        }

        // Backdrop is designTopMargin tall and designCorner wide, in scaled units, centered
        // horizontally and lifted sideMargin above the bottom edge.
        val containerHeight = cellWidth * designTopMargin / designHeight
        val containerLeft = (width - designCorner * cellWidth / designHeight) / 2

        containerRect.set(
            containerLeft,
            height - sideMargin - containerHeight,
            width - containerLeft,
            height - sideMargin
        )

        // Board is seven cell widths wide, inset from the backdrop's left edge and bottom, and one
        // cell tall.
        boardRect.set(
            containerRect.left + sideMargin + bottomMargin,
            containerRect.bottom - sideMargin - footer - cellHeight,
            containerRect.left + sideMargin + bottomMargin + cellWidth * maxCount,
            containerRect.bottom - sideMargin - footer
        )
        // Collect row is sameCount cells wide, centered, and ends padding above the board. It is
        // one stepY taller than a cell, which leaves room for a cell stacked one step higher.
        val collectLeft = (width - cellWidth * sameCount) / 2
        collectRect.set(
            collectLeft,
            boardRect.top - padding - cellHeight - stepY,
            width - collectLeft,
            boardRect.top - padding
        )

        val gridLeft = (width - cellWidth * columns) / 2
        val innerHeight = height - sideMargin - footer - padding
        // Centers the grid vertically in the space above the footer after reserving two cell
        // heights.
        val gridTop = (innerHeight - 2 * cellHeight - (rows * cellWidth + cellHeight - cellWidth)) / 2
        gridRect.set(
            gridLeft,
            gridTop,
            width - gridLeft,
            rows * cellWidth + cellHeight - cellWidth + gridTop
        )
        // Example: 6 columns of 80 px give a 480 px wide grid and stepX = 480 / 48 = 10. stepY
        // also comes to 80 / 8 = 10, because the grid height minus the extra cell height is rows *
        // cellWidth.
        stepX = gridRect.width() / (columns * gapFactor)
        stepY = (gridRect.height() - (cellHeight - cellWidth)) / (rows * gapFactor)
    }

    /**
     * Adds the backdrop image first, so that cells and the box added later are drawn over it.
     */
    private fun addPlaceholderImage() {
        addView(
            ImageView(context).apply {
                setImageResource(2131690183)
            },
            LayoutParams(
                containerRect.width().roundToInt(),
                containerRect.height().roundToInt()
            ).apply {
                topMargin = containerRect.top.roundToInt()
                leftMargin = containerRect.left.roundToInt()
            }
        )
    }

    /**
     * Builds the box row at the board's size and top. Horizontal centering comes from gravity, so
     * boxView.x is only meaningful after layout.
     */
    private fun createBoxLayout() {
        boxView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutTransition = createLayoutTransition(this)
        }.also {
            LayoutParams(
                boardRect.width().roundToInt(),
                boardRect.height().roundToInt()
            ).apply {
                topMargin = boardRect.top.roundToInt()
                gravity = Gravity.CENTER_HORIZONTAL
            }.let { lp ->
                addView(it, lp)
            }
        }
    }

    /**
     * Cells joining or leaving the box appear and vanish at once, while their neighbours slide for
     * 150 ms.
     */
    private fun createLayoutTransition(boxView: LinearLayout): LayoutTransition {
        // These holders only name the bound properties; LayoutTransition supplies each child's
        // real start and end values.
        val layoutLeft = PropertyValuesHolder.ofInt("left", 0, 0)
        val layoutTop = PropertyValuesHolder.ofInt("top", 0, 0)
        val layoutRight = PropertyValuesHolder.ofInt("right", 0, 0)
        val layoutBottom = PropertyValuesHolder.ofInt("bottom", 0, 0)
        val appearTransX = PropertyValuesHolder.ofFloat("translationX", 0f, cellWidth)
        val desAppearTransX = PropertyValuesHolder.ofFloat("translationX", 0f, -cellWidth)
        val appearAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                boxView,
                layoutLeft,
                layoutTop,
                layoutRight,
                layoutBottom,
                appearTransX
            )
        val desAppearAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                boxView,
                layoutLeft,
                layoutTop,
                layoutRight,
                layoutBottom,
                desAppearTransX
            )
        return LayoutTransition().apply {
            setAnimator(LayoutTransition.APPEARING, null)
            setDuration(LayoutTransition.APPEARING, 0)
            setAnimator(LayoutTransition.DISAPPEARING, null)
            setDuration(LayoutTransition.DISAPPEARING, 0)
            setAnimator(LayoutTransition.CHANGE_APPEARING, appearAnimator)
            setDuration(LayoutTransition.CHANGE_APPEARING, 150)
            setAnimator(LayoutTransition.CHANGE_DISAPPEARING, desAppearAnimator)
            setDuration(LayoutTransition.CHANGE_DISAPPEARING, 150)
            setAnimator(LayoutTransition.CHANGING, null)
            setDuration(LayoutTransition.CHANGING, 0)
            addTransitionListener(object : LayoutTransition.TransitionListener {
                override fun startTransition(
                    transition: LayoutTransition?,
                    container: ViewGroup?,
                    view: View?,
                    transitionType: Int
                ) {
                }

                // After neighbours shift, any copy still flying into the box is retargeted to its
                // cell's new slot. The move animation in collectCellView reads collectTransX on
                // every frame, so updating it here changes the destination mid-flight.
                override fun endTransition(
                    transition: LayoutTransition?,
                    container: ViewGroup?,
                    view: View?,
                    transitionType: Int
                ) {
                    // Each box slot is boardRect.width() / maxCount wide, and the cell is centered
                    // in it with this padding on both sides.
                    val collectPadding =
                        (boardRect.width() / maxCount - cellWidth) / 2
                    for ((cellInfo, animCellView) in animViews) {
                        val cellView = cellsMap[cellInfo]
                        if (cellView != null) {
                            val boxView = this@MatchMapView.boxView
                            if (boxView != null) {
                                val childIndex = boxView.indexOfChild(cellView)
                                // Skips copies already recycled and copies whose target was never
                                // set (a zero collectTransX).
                                if (childIndex >= 0 && !animCellView.animViewAvailable && (animCellView.collectTransX > 0f || animCellView.collectTransX < 0f)) {
                                    // Slot center minus the cell's center on the grid. Example:
                                    // box at x 10, slots 100 px, child index 2, cell center 300
                                    // gives 10 + 250 - 300 = -40.
                                    val collectTransX =
                                        boxView.x + (childIndex + 0.5f) * (cellInfo.bounds.width() + collectPadding * 2) - cellInfo.bounds.centerX()
                                    if (collectTransX != animCellView.collectTransX) {
                                        animCellView.collectTransX = collectTransX
                                    }
                                }
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * Loads a map's layers into fresh mutable lists, flags the lowest uncovered cells, and clears
     * all per-level state. Cell views are removed later by clearCellViews.
     */
    private fun parseMapData(mapInfo: MapInfo) {
        // The lists are copied, so later removals change only this view's lists and not the
        // MapInfo's own collections.
        cellsByKey = mapInfo.cellData.mapValues { it.value.toMutableList() }
        var totalCount = 0
        cellsByKey.forEach { (_, value) ->
            totalCount += value.size
        }
        Log.e(TAG, "parseData--$totalCount")
        // 标记 y 值最大的一行中的格子
        cellsByKey.values.flatten()
            .sortedWith { c1, c2 -> c2.y.compareTo(c1.y) }
            .takeIf { it.isNotEmpty() }?.also { list ->
                list.filter { it.y == list[0].y && !MatchMapCache.hasNearbyCell(cellsByKey, gapFactor, it) }
                    .forEach {
                        // After the descending sort, list[0].y is the largest y. Only uncovered
                        // cells on that row are flagged; flagged cells later play the ELEMENT
                        // animation.
                        it.flagged = true
                    }
            }

        // Per-level state is reset here, so nothing from the previous map carries over into the
        // box, collect row, revoke or animators.
        remainingCount = 0
        cellsByType.clear()
        removedCells.clear()
        selectedCells.clear()
        pendingRevoke = null
        animViews.clear()
        runningAnimators.clear()
    }

    /**
     * Re-evaluates cover for every cell still on the grid, usually after a cell has left it. The
     * view is redrawn only when the highlight actually changes.
     */
    private fun refreshCellStates() {
        cellsByKey.forEach { (_, value) ->
            for (cellInfo in value) {
                val cellView = cellsMap[cellInfo]
                if (cellView != null) {
                    val hasNearby =
                        MatchMapCache.hasNearbyCell(cellsByKey, gapFactor, cellInfo)
                    if (hasNearby != cellInfo.highlighted) {
                        cellInfo.highlighted = hasNearby
                        cellView.invalidate()
                    }
                    // Covered cells cannot be pressed; a cell becomes enabled once nothing
                    // overlaps it.
                    cellView.isEnabled = !hasNearby
                }
            }
        }
    }

    /**
     * Groups collect-row cells by their integer left edge, which is their slot. moveCell stacks a
     * newer cell one step above an older one in the same slot.
     */
    private fun refreshCollectedStates() {
        val collectMap = mutableMapOf<Int, MutableList<CellInfo>>()
        selectedCells.forEach { cellInfo ->
            val left = cellInfo.bounds.left.toInt()
            if (collectMap.containsKey(left)) {
                collectMap[left]!!.add(cellInfo)
            } else {
                collectMap[left] = mutableListOf(cellInfo)
            }
        }
        // In a slot holding more than one cell, the first-added cell is marked covered and
        // disabled. When a slot holds a single cell, that cell is enabled again. Other cells in a
        // shared slot are left as they are.
        collectMap.forEach { (_, value) ->
            if (value.size > 1) {
                val topView = cellsMap[value[0]]
                if (topView != null) {
                    value[0].highlighted = true
                    topView.isEnabled = false
                    topView.invalidate()
                }
            } else {
                val topView = cellsMap[value[0]]
                if (topView != null) {
                    value[0].highlighted = false
                    topView.isEnabled = true
                    topView.invalidate()
                }
            }
        }
    }

    private fun addCellViews(cellList: MutableList<CellInfo>, transType: Int) {
        for (cellInfo in cellList) {
            addCellView(cellInfo, transType)
        }
    }

    /**
     * Creates the view for one grid cell, wires its press, release and cancel events, and places
     * it with an offset that the entry animation later animates back to zero.
     */
    private fun addCellView(cellInfo: CellInfo, transType: Int) {
        // Nothing is added before a map has set the grid size or when the shared background
        // drawables failed to load.
        if (columns <= 0 || rows <= 0) return
        if (normalDrawable == null || selectedDrawable == null) return
        setCellRect(cellInfo)
        val cellView = MatchCellView(context).apply {
            bind(
                cellInfo,
                normalDrawable,
                selectedDrawable,
                drawableByType[cellInfo.type]
            )
            setCellActionCallback(object : MatchCellView.CellActionCallback {
                override fun onCellDown(cellInfo: CellInfo, view: MatchCellView) {
                    // A press spawns a copy only while the box has room. Otherwise the later
                    // release finds no copy in animViews and collectCellView only logs.
                    if (remainingCount < maxCount) {
                        Log.e(TAG, "selectCell:$cellInfo")
                        spawnCell(cellInfo)
                    }
                }

                override fun onCellUp(cellInfo: CellInfo, view: MatchCellView) {
                    collectCellView(cellInfo)
                }

                override fun onCellCancel(cellInfo: CellInfo, view: MatchCellView) {
                    startCancelAnim(cellInfo)
                }

            })
            // The cascade starts each cell one grid-bottom above its place; the map transition
            // starts it at the view's right edge, shifted by the grid's left inset.
            if (transType == ROUND_TRANS_TYPE) {
                translationX = 0f
                translationY = -gridRect.bottom
            } else if (transType == MAP_TRANS_TYPE) {
                translationX = this@MatchMapView.width - gridRect.left
                translationY = 0f
            } else {
                translationX = 0f
                translationY = 0f
            }
        }
        val lp = LayoutParams(
            cellRect.width().roundToInt(),
            cellRect.height().roundToInt()
        ).apply {
            topMargin = cellRect.top.roundToInt()
            leftMargin = cellRect.left.roundToInt()
        }
        // Initial cover state is computed before the view is attached, so a covered cell can never
        // be pressed during entry.
        cellInfo.highlighted =
            MatchMapCache.hasNearbyCell(cellsByKey, gapFactor, cellInfo)
        cellView.isEnabled = !cellInfo.highlighted
        // Views are added layer by layer, so later layers sit above earlier ones in child order
        // and are drawn on top.
        addView(cellView, lp)

        cellsMap[cellInfo] = cellView
    }

    /**
     * Adds views for layers "1" through cellsByKey.size in order, so covered layers come first.
     * Keys outside that numeric range are not laid out.
     */
    private fun layoutCells(transType: Int) {
        if (cellsByKey.isEmpty()) return
        var count = 0
        var i = 1
        while (i <= cellsByKey.size) {
            val cells = cellsByKey["$i"]
            if (cells != null) {
                addCellViews(cells, transType)
                count += cells.size
            }
            i++
        }
        Log.e(TAG, "layoutCell--$count")
        when (transType) {
            ROUND_TRANS_TYPE -> playCascadeAnim()
            MAP_TRANS_TYPE -> playSlideOutAnim()
            else -> {}
        }
    }

    /**
     * Drops all cells into place, highest layer first, and blocks touches until the whole set ends
     * or is cancelled.
     */
    private fun playCascadeAnim() {
        isInteractive = false
        val sortCellsByKey = mutableMapOf<String, List<CellInfo>>().apply {
            cellsByKey.forEach { (key, value) ->
                put(key, value.sortedWith { c1, c2 -> c2.y.compareTo(c1.y) })
            }
        }
        val animatorSet = AnimatorSet().apply {
            var delay = 0L
            var animSetBuilder: AnimatorSet.Builder? = null
            // Layers are visited from the highest key down; within a layer, cells with larger y
            // fall first.
            for (y in sortCellsByKey.size downTo 1) {
                val cells = sortCellsByKey["$y"]
                if (cells != null) {
                    cells.forEachIndexed { index, cell ->
                        val cellView = cellsMap[cell] ?: return@forEachIndexed
                        val animator = ValueAnimator.ofFloat(cellView.translationY, 0f).apply {
                            addUpdateListener {
                                val value = it.animatedValue as Float
                                cellView.translationY = value
                            }
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator) {
                                    // Covered cells prepare the FOREGROUND effect and flagged ones
                                    // the ELEMENT effect, using up to eight shuffled drawables of
                                    // other types. The effect itself starts in cancelHighlight
                                    // when the fall ends.
                                    if (cell.highlighted) {
                                        cellView.initAnim(BaseCellView.AnimMode.FOREGROUND)
                                    } else if (cell.flagged) {
                                        cellView.initAnim(
                                            BaseCellView.AnimMode.ELEMENT,
                                            drawableByType.values.shuffled()
                                                .filter { it != drawableByType[cell.type] }
                                                .take(8)
                                        )
                                    }
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    cancelHighlight(cell, cellView)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    cancelHighlight(cell, cellView)
                                }
                            })
                            // Cells in a layer are 60 ms apart, and each present layer adds 110
                            // ms. Example: the third cell of the first layer starts at 120 ms, the
                            // first cell of the next layer at 110 ms.
                            startDelay = index * 60L + delay
                            duration = 500L
                        }
                        // All animators join one set through with(), so their start delays alone
                        // stagger them, and the set ends only when the last fall ends.
                        if (animSetBuilder == null) {
                            animSetBuilder = play(animator)
                        } else {
                            animSetBuilder!!.with(animator)
                        }
                    }
                    delay += 110L
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isInteractive = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    isInteractive = true
                }
            })
        }
        animatorSet.start()
    }

    /**
     * Starts the effect prepared at fall start; cells that are neither covered nor flagged get
     * none.
     */
    private fun cancelHighlight(
        cellInfo: CellInfo,
        cellView: MatchCellView
    ) {
        if (cellInfo.highlighted) {
            cellView.startAnim(BaseCellView.AnimMode.FOREGROUND)
        } else if (cellInfo.flagged) {
            cellView.startAnim(BaseCellView.AnimMode.ELEMENT, cellWidth.roundToInt())
        }
    }

    /**
     * Slides every cell in from the right at the same time over 500 ms. Flagged cells start their
     * ELEMENT effect immediately, because no fall stagger is involved.
     */
    private fun playSlideOutAnim() {
        isInteractive = false
        val animatorSet = AnimatorSet().apply {
            var animSetBuilder: AnimatorSet.Builder? = null
            for (y in 1..cellsByKey.size) {
                val cells = cellsByKey["$y"]
                cells?.forEach { cell ->
                    val cellView = cellsMap[cell] ?: return@forEach
                    val animator = ValueAnimator.ofFloat(cellView.translationX, 0f).apply {
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            cellView.translationX = value
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                if (cell.flagged) {
                                    cellView.initAnim(
                                        BaseCellView.AnimMode.ELEMENT,
                                        drawableByType.values.shuffled()
                                            .filter { it != drawableByType[cell.type] }
                                            .take(8)
                                    )
                                    cellView.startAnim(
                                        BaseCellView.AnimMode.ELEMENT,
                                        cellWidth.roundToInt()
                                    )
                                }
                            }
                        })
                        duration = 500L
                    }
                    if (animSetBuilder == null) {
                        animSetBuilder = play(animator)
                    } else {
                        animSetBuilder!!.with(animator)
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isInteractive = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    isInteractive = true
                }
            })
        }
        animatorSet.start()
    }

    /**
     * Press step: lays a copy over the cell's bounds, hides the real view, and grows the copy to
     * 1.3x in 100 ms. The animator is tracked so that release or cancel can stop it.
     */
    private fun spawnCell(cellInfo: CellInfo) {
        val animCellView = obtainAnimCell(cellInfo)
        val lp = LayoutParams(
            cellInfo.bounds.width().roundToInt(),
            cellInfo.bounds.height().roundToInt()
        ).apply {
            topMargin = cellInfo.bounds.top.roundToInt()
            leftMargin = cellInfo.bounds.left.roundToInt()
        }
        addView(animCellView, lp)
        val animator = ValueAnimator.ofFloat(1f, 1.3f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                animCellView.scaleX = value
                animCellView.scaleY = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    val cellView = cellsMap[cellInfo]
                    if (cellView != null) {
                        cellView.visibility = View.GONE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    removeAnimator(cellInfo, animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    removeAnimator(cellInfo, animation)
                }
            })
            duration = 100L
        }
        runningAnimators[cellInfo] = animator
        animator.start()
        // Reported on press, before the cell has actually moved into the box.
        callback?.onCellAdded(cellInfo, mapId)
    }

    /**
     * Release step: moves the real view into the box next to its type and flies the copy there
     * over 350 ms. When the flight ends, the real view is shown and checkMatch runs. It needs the
     * copy from spawnCell, the real view and the box; if any of them is missing it does nothing.
     */
    private fun collectCellView(cellInfo: CellInfo) {
        val animView = animViews[cellInfo]
        val cellView = cellsMap[cellInfo]
        val boxView = boxView
        if (cellView == null || boxView == null || animView == null) {
            Log.e(
                TAG,
                "collectCellView--cellView.isNull=${cellView == null}--boxView.isNull=${boxView == null}--animView.isNull=${animView == null}")
            return
        }
        val collectPadding = (boardRect.width() / maxCount - cellInfo.bounds.width()) / 2
        var hasCellRemove = false
        // A cell found in selectedCells came from the collect row; any other cell is taken off its
        // grid layer, whose key is z.
        if (selectedCells.contains(cellInfo)) {
            selectedCells.remove(cellInfo)
            hasCellRemove = true
        } else {
            cellsByKey[cellInfo.z.toString()]?.remove(cellInfo)
        }
        // The index is taken before removal so that revokeCell can put the view back at the same
        // depth among its layers.
        val cellViewIndex = indexOfChild(cellView)
        removeView(cellView)

        // New LinearLayout params keep the cell size and add padding on both sides, so each cell
        // fills exactly one of the maxCount slots.
        val clp = cellView.layoutParams.let {
            LinearLayout.LayoutParams(
                it.width,
                it.height,
            )
        }.apply {
            leftMargin = collectPadding.roundToInt()
            rightMargin = collectPadding.roundToInt()
        }
        cellView.layoutParams = clp
        cellView.visibility = View.INVISIBLE
        cellView.setEnableAction(false)

        val cells = cellsByType[cellInfo.type]
        if (cells != null && cells.isNotEmpty()) {
            // A cell of a type already in the box goes right after the last one of that type,
            // which keeps each type's cells next to each other for matching.
            val preViewIndex = boxView.indexOfChild(cellsMap[cells.last()])
            boxView.addView(cellView, preViewIndex + 1)
            cells.add(cellInfo)
        } else {
            boxView.addView(cellView)
            if (cells == null) {
                cellsByType[cellInfo.type] =
                    mutableListOf(cellInfo)
            } else {
                cells.add(cellInfo)
            }
        }
        remainingCount = cellsByType.values.sumOf { it.size }

        // Only a cell that did not complete a group can be taken back; after a completing cell,
        // the earlier pending value stays.
        if ((cellsByType[cellInfo.type]?.size ?: 0) < sameCount) {
            pendingRevoke = Pair(cellInfo, cellViewIndex)
        }

        // Stops the press scale-up so the restore animation below takes over from the copy's
        // current scale.
        val currentAnimator = runningAnimators[cellInfo]
        if (currentAnimator != null && currentAnimator.isRunning) {
            currentAnimator.cancel()
        }

        val restoreAnim = ValueAnimator.ofFloat(animView.scaleX, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                restoreCellScale(animView, value)
            }
        }

        // Target is the center of the cell's box slot relative to its grid position. endTransition
        // may replace it while neighbours slide.
        animView.collectTransX = boxView.x + (boxView.indexOfChild(cellsMap[cellInfo]) + 0.5f) * (cellInfo.bounds.width() + collectPadding * 2) - cellInfo.bounds.centerX()
        animView.collectTransY = boardRect.centerY() - cellInfo.bounds.centerY()
        // Interpolates toward collectTransX and collectTransY on every frame, instead of toward
        // fixed values, so that a retarget takes effect immediately.
        val moveAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                animView.translationX = animView.collectTransX * value
                animView.translationY = animView.collectTransY * value
            }
        }
        val animator = AnimatorSet().apply {
            play(restoreAnim).with(moveAnim)
            duration = 350L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    cellView.visibility = View.VISIBLE
                    recycleAnimCell(animView, cellInfo)
                    removeAnimator(cellInfo, animation)

                    checkMatch(cellInfo)
                }

                override fun onAnimationCancel(animation: Animator) {
                    removeAnimator(cellInfo, animation)
                }
            })
        }

        runningAnimators[cellInfo] = animator
        animator.start()

        // Only the place the cell left needs refreshing: its collect-row slot or the cells it was
        // covering on the grid.
        if (hasCellRemove) {
            refreshCollectedStates()
        } else {
            refreshCellStates()
        }

    }

    /**
     * Runs when a copy lands. With sameCount or more of the type in the box, it clears the first
     * three; otherwise it reports failure once the box is full with no match and nothing still
     * moving.
     */
    private fun checkMatch(cellInfo: CellInfo) {
        val sameList = cellsByType[cellInfo.type] ?: return
        val sameCells = sameList.toMutableList()
        if (sameCells.size < sameCount) {
            // 未满足消除数量
            if (remainingCount >= maxCount) {
                // 格子已满，无法不能再添加，且无下一步操作, 判定关卡失败
                val hasMatch = cellsByType.values.any { it.size >= sameCount }
                if (!hasMatch) {
                    val existAnimators =
                        cellsByType.values.flatten().any { cell ->
                            runningAnimators.containsKey(cell)
                        }
                    if (!existAnimators) {
                        callback?.onLevelFailed(level, mapId)
                    }
                }
            }
            return
        }
        val matchIndex = sameCells.indexOf(cellInfo)
        // 除了当前元素之外的其他元素正在动画
        if (matchIndex < sameCount - 1 && (matchIndex + 1 until sameCount).map {
                runningAnimators[sameCells[it]]
            }.any {
                it != null && it.isRunning
            }) {
            return
        }
        // Starts at maxCount so any real box index is smaller. The three copies then go to
        // consecutive slots from the leftmost matched view: box indices 4, 2, 3 give slots 2, 3,
        // 4.
        var cellViewIndex = maxCount
        for (i in 0 until sameCount) {
            val childIndex = boxView?.indexOfChild(cellsMap[sameCells[i]]) ?: 0
            if (childIndex >= 0 && childIndex < cellViewIndex) {
                cellViewIndex = childIndex
            }
        }

        // Each matched cell leaves the type list, the box and cellsMap, and a fresh copy plays the
        // collect effect in its slot and is recycled when that effect ends.
        repeat(sameCount) { index ->

            cellsByType[cellInfo.type]?.remove(sameCells[index])
            removedCells.add(sameCells[index])

            val collectPadding = (boardRect.width() / maxCount - cellInfo.bounds.width()) / 2f

            val animView = obtainAnimCell(sameCells[index])
            val lp = LayoutParams(
                sameCells[index].bounds.width().roundToInt(),
                sameCells[index].bounds.height().roundToInt()
            ).apply {
                topMargin = boardRect.top.roundToInt()
                // Slot left edge is the box's x plus whole slot widths; without a box, the board's
                // left edge is used.
                leftMargin =
                    ((boxView?.x ?: boardRect.left) + (index + cellViewIndex) * (sameCells[index].bounds.width() + collectPadding * 2)).roundToInt()
            }

            addView(animView, lp)

            animView.startCollectAnim(highlightDrawable, cellWidth, cellHeight) {
                recycleAnimCell(animView, sameCells[index])
                removeAnimator(cellInfo, it)
            }
            // Removing the views from the box makes the layout transition slide the remaining
            // cells into the gap.
            boxView?.removeView(cellsMap[sameCells[index]])
            cellsMap.remove(sameCells[index])
        }

        remainingCount = cellsByType.values.flatten().size

        callback?.onCellsMatched(sameCells.take(sameCount), mapId)
        // An empty cellsMap means no cell is left on the grid, in the collect row or in the box.
        if (cellsMap.isEmpty()) {
            Log.e(TAG, "全部消除了")
            callback?.onLevelCleared(level, mapId)
            // Clearing level 1 loads the second map, if there is one, with the slide-in
            // transition, which also sets level to 2.
            if (level == 1) {
                mapInfos?.getOrNull(1)?.also {
                    loadLevel(2, it)
                }
            }
        }
    }

    /**
     * Cancel step: shrinks the copy back to normal size in 100 ms, then shows the real view again
     * and recycles the copy. The cell's lists are not touched, because a press alone changes none
     * of them.
     */
    private fun startCancelAnim(cellInfo: CellInfo) {
        val animView = animViews[cellInfo] ?: run {
            Log.e(TAG, "放弃选中还原动画--startCancelAnim--没有获取到view")
            return
        }

        val currentAnimator = runningAnimators[cellInfo]
        if (currentAnimator != null && currentAnimator.isRunning) {
            currentAnimator.cancel()
        }

        val animator = ValueAnimator.ofFloat(animView.scaleX, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                restoreCellScale(animView, value)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    removeAnimator(cellInfo, animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    val cellView = cellsMap[cellInfo]
                    if (cellView != null) {
                        cellView.visibility = View.VISIBLE
                    }

                    recycleAnimCell(animView, cellInfo)
                    removeAnimator(cellInfo, animation)
                }
            })
            duration = 100L
        }

        runningAnimators[cellInfo] = animator

        animator.start()
    }

    private fun restoreCellScale(animView: AnimCellView, value: Float) {
        animView.apply {
            scaleX = value
            scaleY = value
        }
    }

    /**
     * Removes the entry only if it still holds this animator. That way, an older animator that
     * ends or is cancelled cannot drop a newer one stored for the same cell.
     */
    private fun removeAnimator(cellInfo: CellInfo, animator: Animator?) {
        if (animator != null && runningAnimators[cellInfo] == animator) {
            runningAnimators.remove(cellInfo)
        }
    }

    /**
     * Returns a copy to the pool and removes it from animViews. Setting animViewAvailable also
     * makes endTransition skip it.
     */
    private fun recycleAnimCell(animView: AnimCellView, cellInfo: CellInfo) {
        removeView(animView)
        animViews.remove(cellInfo)
        animView.animViewAvailable = true
        // A reused copy starts where a new one would: unmoved and unscaled.
        animView.translationX = 0f
        animView.translationY = 0f
        animView.scaleX = 1f
        animView.scaleY = 1f
        animCellPool.add(animView)
    }

    /**
     * Takes the first available pooled copy or creates one, binds it to the cell, and registers it
     * as that cell's copy in flight.
     */
    private fun obtainAnimCell(cellInfo: CellInfo): AnimCellView {
        val inactive = animCellPool.firstOrNull {
            it.animViewAvailable
        }
        val view = if (inactive != null) {
            animCellPool.remove(inactive)
            inactive
        } else {
            AnimCellView(context)
        }

        view.bind(
            cellInfo, normalDrawable, selectedDrawable, drawableByType[cellInfo.type])
        view.animViewAvailable = false
        animViews[cellInfo] = view
        return view
    }

    /**
     * Example: with stepX = stepY = 10, a cell at x = 16, y = 8 starts 160 px right and 80 px
     * below the grid's top-left corner. The result is also stored in the cell's bounds, which
     * later positioning and revoke rely on.
     */
    private fun setCellRect(cellInfo: CellInfo) {
        val cellLeft = gridRect.left + cellInfo.x * stepX
        val cellTop = gridRect.top + cellInfo.y * stepY
        cellRect.set(cellLeft, cellTop, cellLeft + cellWidth, cellTop + cellHeight)
        cellInfo.bounds.set(cellRect)
    }

    private fun addBoardViews() {
        addPlaceholderImage()
        createBoxLayout()
    }

    /**
     * Removes every cell view from whichever parent holds it; the parent that doesn't hold the
     * view ignores the call.
     */
    private fun clearCellViews() {
        if (cellsMap.isNotEmpty()) {
            cellsMap.forEach { (_, cellView) ->
                removeView(cellView)
                boxView?.removeView(cellView)
            }
            cellsMap.clear()
        }
    }

    /**
     * Takes up to the first sameCount cells out of the box and parks them in the collect row,
     * where they can be tapped again. Returns -2 without a box, -1 when the box is empty, -3 when
     * a cell is still animating or when the cells would already match, and 1 on success.
     */
    fun moveCell(): Int {
        val boxView = boxView ?: run {
            Log.e(TAG, "moveCell--boxView.isNull=true")
            return -2
        }
        val moveCells = mutableListOf<CellInfo>().apply {
            // Every box child is a MatchCellView that collectCellView put there, so the cast and
            // the cellInfo read rely on that.
            for (i in 0 until min(boxView.childCount, sameCount)) {
                val cellInfo = (boxView.getChildAt(i) as MatchCellView).cellInfo!!
                add(cellInfo)
            }
        }
        if (moveCells.isEmpty()) {
            return -1
        }
        if (moveCells.any { runningAnimators[it] != null }) {
            return -3
        }
        if (moveCells.filter { it.type == moveCells[0].type }.size >= sameCount) {
            // 说明需要平移的cell是可以消除的
            return -3
        }

        // 是否有选中元素
        val hasSelectedCells = selectedCells.size > 0

        // Snapshot taken before the moved cells join selectedCells, so that the stacking test only
        // looks at cells parked earlier.
        val cachedSelectedCells = selectedCells.toList()

        // The moved cells leave the box lists and become collect-row cells.
        moveCells.forEach {
            cellsByType[it.type]?.remove(it)
            selectedCells.add(it)
        }

        remainingCount = cellsByType.values.sumOf { it.size }

        val moveAniSet = AnimatorSet().apply {
            var animSetBuilder: AnimatorSet.Builder? = null
            moveCells.forEachIndexed { index, cellInfo ->
                val animView = obtainAnimCell(cellInfo)
                val lp = LayoutParams(
                    cellInfo.bounds.width().roundToInt(),
                    cellInfo.bounds.height().roundToInt()
                ).apply {
                    topMargin = boardRect.top.roundToInt()
                    // Each copy starts over its current box slot, at index 0, 1 or 2 from the left
                    // edge of the box.
                    leftMargin =
                        (boxView.x + index.toFloat() * (cellInfo.bounds.width() + (boardRect.width() / maxCount - cellInfo.bounds.width()) / 2f * 2)).roundToInt()
                }
                addView(animView, lp)
                cellsMap[cellInfo]?.also {
                    boxView.removeView(it)
                    it.visibility = View.INVISIBLE
                    it.setEnableAction(true)
                    val width = cellInfo.bounds.width()
                    val height = cellInfo.bounds.height()
                    // 平移距离
                    val transY = if (hasSelectedCells) {
                        // A slot already occupied by an earlier parked cell puts the new cell one
                        // stepY higher. refreshCollectedStates then disables the one underneath.
                        if (cachedSelectedCells.any {
                                it.bounds.left.toInt() == (collectRect.left + index * width).toInt()
                            }) {
                            stepY * 1
                        } else {
                            0f
                        }
                    } else {
                        0f
                    }
                    // The new bounds mark the cell as belonging to the collect row; revokeCell and
                    // later presses read its position from them.
                    cellInfo.bounds.set(
                        collectRect.left + index * width,
                        collectRect.top - transY,
                        collectRect.left + (index + 1) * width,
                        collectRect.top - transY + height
                    )
                    val layoutParams = LayoutParams(
                        cellInfo.bounds.width().roundToInt(),
                        cellInfo.bounds.height().roundToInt()
                    ).apply {
                        topMargin = cellInfo.bounds.top.roundToInt()
                        leftMargin = cellInfo.bounds.left.roundToInt()
                    }
                    // Re-added without an index, so the view lands on top of all other children.
                    addView(it, layoutParams)
                }

                // Offset from the box slot center to the collect-row position. The copy moves by
                // this offset over 200 ms and is then swapped for the real view.
                val offX =
                    cellInfo.bounds.centerX() - (boxView.x + (index + 0.5f) * (cellInfo.bounds.width() + (boardRect.width() / maxCount - cellInfo.bounds.width()) / 2f * 2))
                val offY = cellInfo.bounds.top - boardRect.top
                val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        animView.translationX = offX * value
                        animView.translationY = offY * value
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            removeAnimator(cellInfo, animation)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            cellsMap[cellInfo]?.also {
                                it.visibility = View.VISIBLE
                            }

                            recycleAnimCell(animView, cellInfo)
                            removeAnimator(cellInfo, animation)
                        }
                    })
                }

                runningAnimators[cellInfo] = valueAnimator
                if (index == 0) {
                    animSetBuilder = play(valueAnimator)
                } else {
                    animSetBuilder?.with(valueAnimator)
                }
            }
            duration = 200L
        }

        moveAniSet.start()

        refreshCollectedStates()
        return 1
    }

    /**
     * Shuffles the types among grid cells whose views accept actions and sends each of them
     * through the scatter animation. Returns -1 when no layers are loaded.
     */
    fun shuffleCells(): Int {
        if (cellsByKey.isEmpty()) {
            return -1
        }
        val roundCellTypes = mutableListOf<Int>().apply {
            cellsByKey.forEach { (_, list) ->
                list.forEach {
                    add(it.type)
                }
            }
        }
        // The pool holds one type per grid cell, including cells that will not be shuffled.
        // Because at most that many views consume from it, removeAt(0) cannot run out.
        Collections.shuffle(roundCellTypes)
        cellsByKey.forEach { (_, list) ->
            list.forEach {
                val cellView = cellsMap[it]
                // Cells that do not accept actions keep their element.
                if (cellView != null && cellView.isEnableAction) {
                    val nextType = roundCellTypes.removeAt(0)
                    cellView.updateElement(nextType, drawableByType[nextType])
                    playScatterAnim(it, cellView)
                }
            }
        }
        return 1
    }

    /**
     * Moves the cell out to a random point on a circle around the grid center, orbits it two and a
     * half turns in three seconds, then brings it back to its place. Touches are blocked while it
     * runs.
     */
    private fun playScatterAnim(cellInfo: CellInfo, cellView: MatchCellView) {
        val point = randomCircle

        val offX = point[0] - cellInfo.bounds.centerX()
        val offY = point[1] - cellInfo.bounds.centerY()

        val animatorSet = AnimatorSet()

        val transAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                cellView.translationX = offX * value
                cellView.translationY = offY * value
            }
            duration = 600L
        }

        // At value 0 the angle is point[3], so the orbit starts exactly where the move-out ended.
        // 5π at value 1 adds two and a half turns and ends on the opposite side.
        val circleAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                cellView.translationX =
                    gridRect.centerX() + point[2] * cos((point[3] + 5 * Math.PI * value).toFloat()) - cellInfo.bounds.centerX()
                cellView.translationY =
                    gridRect.centerY() + point[2] * sin((point[3] + 5 * Math.PI * value).toFloat()) - cellInfo.bounds.centerY()
            }
            duration = 3000L
        }

        // Starts from the orbit's final offset at angle point[3] + 5π and scales it down to zero.
        val backAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            val transX = gridRect.centerX() + point[2] * cos((point[3] + 5 * Math.PI).toFloat()) - cellInfo.bounds.centerX()
            val transY = gridRect.centerY() + point[2] * sin((point[3] + 5 * Math.PI).toFloat()) - cellInfo.bounds.centerY()
            addUpdateListener {
                val value = it.animatedValue as Float
                cellView.translationX = transX * value
                cellView.translationY = transY * value
            }
            duration = 600L
        }

        animatorSet.apply {
            play(transAnim).before(circleAnim)
            play(circleAnim).before(backAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    isInteractive = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    isInteractive = true
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    isInteractive = true
                }
            })
        }.start()

    }

    /**
     * Puts the pending cell back where it came from, the collect row or its grid layer, with a 200
     * ms flight out of the box. Returns -2 without a box, -1 when nothing is pending or the cell
     * is no longer in the box, and 1 on success.
     */
    fun revokeCell(): Int {
        val boxView = boxView ?: run {
            Log.e(TAG, "revokeCell--boxView.isNull=true")
            return -2
        }
        val revoke = pendingRevoke ?: run {
            return -1
        }
        val cell = revoke.first
        // The box index is looked up fresh because neighbours may have moved since the cell was
        // collected.
        val cellViewIndex = (0 until boxView.childCount).firstOrNull {
            val cv = boxView.getChildAt(it)
            cv is MatchCellView && cv.cellInfo == cell
        } ?: run {
            return -1
        }

        cellsByType[cell.type]?.remove(cell)

        // collectCellView leaves bounds unchanged and only moveCell sets them inside the collect
        // row, so the cell's center shows where it was taken from.
        val spawnToActive = collectRect.contains(cell.bounds.centerX(), cell.bounds.centerY())
        if (spawnToActive) {
            selectedCells.add(cell)
        } else {
            cellsByKey[cell.z.toString()]?.add(cell)
        }
        remainingCount = cellsByType.values.sumOf { it.size }

        restoreCellAnim(revoke, boxView, cellViewIndex)

        if (spawnToActive) {
            refreshCollectedStates()
        } else {
            refreshCellStates()
        }

        // Only one step can be revoked; it must be collected again before it can be revoked again.
        pendingRevoke = null
        return 1
    }

    /**
     * Flies a copy from the cell's box slot back to its bounds, and re-adds the real view to this
     * FrameLayout at its saved depth so that it stacks correctly among its layers.
     */
    private fun restoreCellAnim(revoke: Pair<CellInfo, Int>, boxView: LinearLayout, cellViewIndex: Int) {
        val (cellInfo, targetIndex) = revoke
        val collectPadding = (boardRect.width() / maxCount - cellInfo.bounds.width()) / 2f

        val animView = obtainAnimCell(cellInfo)
        val lp = LayoutParams(
            cellInfo.bounds.width().roundToInt(),
            cellInfo.bounds.height().roundToInt()
        ).apply {
            topMargin = boardRect.top.roundToInt()
            leftMargin =
                (boxView.x + cellViewIndex.toFloat() * (cellInfo.bounds.width() + collectPadding * 2)).roundToInt()
        }
        addView(animView, lp)

        val cellView = cellsMap[cellInfo]
        if (cellView != null) {
            boxView.removeView(cellView)
            cellView.visibility = View.INVISIBLE
            cellView.setEnableAction(true)

            val layoutParams = LayoutParams(
                cellInfo.bounds.width().roundToInt(),
                cellInfo.bounds.height().roundToInt()
            ).apply {
                topMargin = cellInfo.bounds.top.roundToInt()
                leftMargin = cellInfo.bounds.left.roundToInt()
            }
            // The saved index is capped at childCount because the child list may have shrunk since
            // the cell was collected.
            addView(cellView, min(targetIndex, childCount), layoutParams)
        }

        val baseOffX = cellInfo.bounds.centerX() - (boxView.x + (cellViewIndex + 0.5f) * (cellInfo.bounds.width() + collectPadding * 2))
        val baseOffY = cellInfo.bounds.centerY() - boardRect.centerY()

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                animView.translationX = baseOffX * value
                animView.translationY = baseOffY * value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    removeAnimator(cellInfo, animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    cellsMap[cellInfo]?.visibility = View.VISIBLE

                    recycleAnimCell(animView, cellInfo)
                    removeAnimator(cellInfo, animation)
                }
            })
        }

        runningAnimators[cellInfo] = valueAnimator

        valueAnimator.duration = 200L
        valueAnimator.start()
    }

    /**
     * Loads one map: parses its cells, resizes only when the grid dimensions change, replaces the
     * cell views and plays the entry animation chosen by transType.
     */
    private fun loadLevel(transType: Int, mapInfo: MapInfo) {
        parseMapData(mapInfo)

        // resetBoard has already set these from the map, so the first load after a reset reuses
        // computeLayout's sizes.
        if (columns != mapInfo.width || rows != mapInfo.height) {
            columns = mapInfo.width
            rows = mapInfo.height
            fitBoardScale()
        }
        clearCellViews()
        layoutCells(transType)

        // level takes the transition value, 1 or 2, which also serves as the map's 1-based
        // position.
        level = transType
        callback?.onLevelLoaded(transType)
    }

    /**
     * Starts a new round on the first map with the cascade, reusing the current board views. The
     * list must not be empty, and resetBoard must have built the board first.
     */
    fun setMapData(mapInfos: List<MapInfo>) {
        this.mapInfos = mapInfos
        loadLevel(1, mapInfos[0])

        val round = ++roundCount
        callback?.onRoundStarted(round)
    }

    /**
     * Rebuilds the board for the first map's size and then starts the round. It needs a measured
     * view, because computeLayout reads width and height.
     */
    fun setMapDataAndReset(mapInfos: List<MapInfo>) {
        this.mapInfos = mapInfos
        resetBoard(mapInfos[0])

        loadLevel(1, mapInfos[0])

        val round = ++roundCount
        callback?.onRoundStarted(round)
    }

    /**
     * Refits the grid to new dimensions while keeping the board and collect row where they are. It
     * shrinks cells to fit the width and the space above the collect row, and so that the box row
     * holds seven of them.
     */
    private fun fitBoardScale() {
        if (cellWidth * columns > width) {
            cellWidth = width.toFloat() / columns
            cellHeight = cellWidth * designGap / designHeight
        }
        val gridHeight = rows * cellWidth + cellHeight - cellWidth
        if (gridHeight > collectRect.top) {
            // Solves (rows - 1) * cellWidth + cellHeight = collectRect.top with cellWidth =
            // cellHeight * designHeight / designGap.
            cellHeight = collectRect.top / (rows * designHeight / designGap + 1 - designHeight / designGap)
            cellWidth = cellHeight * designHeight / designGap
        }
        if (cellWidth * maxCount > boardRect.width()) {
            cellWidth = boardRect.width() / maxCount
            cellHeight = cellWidth * designGap / designHeight
        }

        // The grid is centered horizontally, and vertically in the space above the collect row.
        val gridX = (width - columns * cellWidth) / 2f
        val gridY = (collectRect.top - (rows * cellWidth + cellHeight - cellWidth)) / 2f
        gridRect.set(
            gridX,
            gridY,
            width - gridX,
            rows * cellWidth + cellHeight - cellWidth + gridY
        )
        stepX = gridRect.width() / (columns * gapFactor)
        stepY = (gridRect.height() - (cellHeight - cellWidth)) / (rows * gapFactor)
    }

    /**
     * Takes the grid size from the map, recomputes all rects, loads missing drawables and rebuilds
     * the backdrop and box, dropping every existing child view.
     */
    private fun resetBoard(mapInfo: MapInfo) {
        columns = mapInfo.width
        rows = mapInfo.height
        computeLayout()
        loadDrawables()
        removeAllViews()
        addBoardViews()
    }

    /**
     * Taking over the gesture keeps touches away from the cells while isInteractive is false or
     * more than one finger is down.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !isInteractive || ev.pointerCount > 1
    }

    fun setActionCallback(callback: ActionCallback) {
        this.callback = callback
    }

    /**
     * Events raised to the host. The mapId arguments come from the map at position level.
     */
    interface ActionCallback {
        /**
         * Called after the cell views of a level are added, with the transition value that became
         * the level.
         */
        fun onLevelLoaded(level: Int)
        /**
         * Called when a press starts lifting a cell, before it reaches the box.
         */
        fun onCellAdded(info: CellInfo, mapId: Long)
        /**
         * Receives the sameCount cells cleared in one match.
         */
        fun onCellsMatched(group: List<CellInfo>, mapId: Long)
        fun onLevelCleared(level: Int, mapId: Long)
        /**
         * Called with the new round count after each setMapData or setMapDataAndReset.
         */
        fun onRoundStarted(round: Int)
        /**
         * Raised when the box is full, no type has sameCount cells and no box cell is still
         * animating.
         */
        fun onLevelFailed(level: Int, mapId: Long)
    }

    companion object {
        /**
         * Transition types passed to loadLevel: 1 is the drop-in cascade and 2 is the slide-in
         * from the right; any other value places cells without an animation.
         */
        const val ROUND_TRANS_TYPE = 1
        const val MAP_TRANS_TYPE = 2
    }
}
