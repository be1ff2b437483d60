/*
 * Drives FillColorNumberView with touch events on a Robolectric activity that shows the pbn-flag
 * package. load unpacks and decrypts the package, parses the g and r strings of the d plan into
 * plan items, regions and centres, and puts them into a FillColorInfo together with a prepared
 * ColorFiller. show lays the view out at 384 by 384 and records every area id the view reports as
 * coloured. press maps picture pixels through the image matrix into down and up events, and settle
 * runs main-looper work and redraws until queued fills complete.
 */
package com.ralrilor.game.pbn.fill

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.util.SparseArray
import android.view.MotionEvent
import app.sync.PdfRendererHelper
import app.sync.PdfUri
import app.sync.PlanParser
import app.sync.parseCenterData
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import java.io.File
import java.util.zip.ZipInputStream
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DrawingPackages

/** Colouring on the view: choose a number, tap its regions and others, watch the progress. */
@RunWith(RobolectricTestRunner::class)
class FillColorNumberViewTest {

    /** A served picture loaded as the screen's view model loads it. */
    private fun load(id: String): FillColorInfo {
        // Each call unpacks into a new temporary directory, so separate loads never share files.
        val dir = kotlin.io.path.createTempDirectory(id).toFile()
        ZipInputStream(DrawingPackages.make(id)!!.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { File(dir, it.name).writeBytes(zip.readBytes()) }
        }
        val filler = ColorFiller()
        // Decrypted copies are written next to the originals with a .plain suffix, which the steps
        // below read.
        for (name in listOf("b", "c", "d")) filler.decrypt(File(dir, name).path, File(dir, "$name.plain").path)
        val plan = JSONObject(File(dir, "d.plain").readText())
        val parsed = PlanParser.parse(plan.getString("g"), null)
        val centers = parseCenterData(plan.getString("r"))
        val info = FillColorInfo()
        info.colorFiller = filler
        info.planItems = parsed.planItems
        info.totalAreaCount = parsed.totalCount
        info.defaultRegions = parsed.defaultRegions.toIntArray()
        info.coloredRecordList = parsed.coloredRecordList
        // Maps each area id to its centre from r and to the group index of the plan item that
        // lists it; if two items list the same area, put keeps the later one.
        info.areaNumberSparseArray = SparseArray<DrawNumberItem>().apply {
            for (item in parsed.planItems) for (a in item.areasSet) put(a, DrawNumberItem(centers[a], item.groupIndex))
        }
        val region = BitmapFactory.decodeFile(File(dir, "c.plain").path)
        info.originBitmap = PdfRendererHelper(PdfUri.uri(File(dir, "b.plain").path).file, 1f).renderBitmap(region.width, region.height)
        filler.initRegionAreas(region, info.originBitmap)
        info.editBitmap = Bitmap.createBitmap(region.width, region.height, Bitmap.Config.ARGB_8888)
        filler.initEditBitmap(info.editBitmap)
        filler.initBlockAreaMap(parsed.blockAreaData)
        filler.setCenterData(plan.getString("r"))
        filler.hintArea(info.defaultRegions, info.defaultRegions.size, IntArray(0), 0)
        return info
    }

    /** Taps the picture at picture pixel (x, y) and lets the view finish the fill, drawing as it asks. */
    private fun tap(view: FillColorNumberView, x: Float, y: Float) {
        press(view, x, y)
        settle(view)
    }

    private fun press(view: FillColorNumberView, x: Float, y: Float) {
        val p = floatArrayOf(x, y)
        // imageMatrix converts picture coordinates to view coordinates, so the tap lands on the
        // given picture pixel whatever scale the view uses.
        view.imageMatrix.mapPoints(p)
        val t = SystemClock.uptimeMillis()
        // The up event follows 50 ms after the down at the same point, which makes a short tap
        // with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0))
    }

    private fun settle(view: FillColorNumberView, rounds: Int = 100) {
        // Each round runs pending main-looper work, draws once onto an offscreen canvas and sleeps
        // 5 ms, so 100 rounds give at least half a second for the fills to finish.
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            view.draw(canvas)
            Thread.sleep(5)
        }
    }

    /** The view showing pbn-flag, and the regions it reports coloured. */
    private fun show(): Triple<FillColorNumberView, FillColorInfo, ArrayList<Int>> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FillColorNumberView(activity, null)
        activity.setContentView(view)
        // An explicit layout gives the view a non-zero size without a measure pass; settle sizes
        // its bitmap from it, and createBitmap rejects a size of zero.
        view.layout(0, 0, 384, 384)
        val info = load("pbn-flag")
        view.setFillColorInfo(info)
        val colored = ArrayList<Int>()
        view.setStateChangedListener(object : FillColorNumberView.StateChangedListener {
            override fun onAreaTapped(x: Float, y: Float) {}
            override fun onAreaColored(areaId: Int) { colored.add(areaId) }
            override fun onFinished() {}
            override fun onGroupChanged(groupIndex: Int) {}
        })
        return Triple(view, info, colored)
    }

    /** A region tapped while the fill of the one before waits in the queue is filled too, where it was tapped. */
    @Test
    fun twoRegionsTappedInQuickSuccessionAreBothFilled() {
        val (view, info, colored) = show()
        // planItems[1] is number 2, whose regions are 2 and 3.
        view.selectColorGroup(info.planItems[1], false)
        // There is no settle between the two presses, so the second tap arrives while the first
        // fill is still pending; the reports must follow the order of the taps.
        press(view, 70f, 20f)
        press(view, 20f, 70f)
        settle(view, 300)
        assertEquals(listOf(2, 3), colored)
    }

    /** Once the last region of the chosen number is filled, the next number with regions left is chosen. */
    @Test
    fun fillingTheLastRegionOfTheChosenNumberChoosesTheNextNumber() {
        val (view, info, _) = show()
        view.selectColorGroup(info.planItems[1], false)
        tap(view, 70f, 20f)
        // Region 3 of number 2 is still unfilled, so the selection stays on number 2.
        assertEquals(info.planItems[1].groupIndex, info.curSelectGroupIndex)
        tap(view, 20f, 70f)
        // Both regions of number 2 are now filled, so the selection moves to planItems[0], the
        // only number that still has regions left.
        assertEquals(info.planItems[0].groupIndex, info.curSelectGroupIndex)
    }

    @Test
    fun tappingRegionsOfTheChosenNumberFillsThemAndRaisesTheProgress() {
        val (view, info, colored) = show()
        // number 2 (blue) is regions 2 (top right) and 3 (bottom left)
        view.selectColorGroup(info.planItems[1], false)
        tap(view, 70f, 20f)
        assertEquals(listOf(2), colored)
        assertEquals(0xFF1E88E5.toInt(), info.editBitmap.getPixel(70, 20))
        // One of the four regions is filled, which gives 25 percent.
        assertEquals(25, info.coloredProgress)
        // region 1 has another number: nothing is filled
        tap(view, 20f, 20f)
        assertEquals(listOf(2), colored)
        assertEquals(25, info.coloredProgress)
        // This completes number 2; the next two taps fill regions 1 and 4 with number 1, which
        // brings the progress to 4 of 4, or 100.
        tap(view, 20f, 70f)
        view.selectColorGroup(info.planItems[0], false)
        tap(view, 20f, 20f)
        tap(view, 70f, 70f)
        assertEquals(listOf(2, 3, 1, 4), colored)
        assertEquals(100, info.coloredProgress)
        assertTrue(view.doneAreas.containsAll(listOf(1, 2, 3, 4)))
    }
}
