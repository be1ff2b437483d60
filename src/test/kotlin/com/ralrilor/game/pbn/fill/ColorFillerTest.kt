/*
 * Drives the native colouring core through ColorFiller on a hand-built 9×3 picture. It loads
 * region and edit bitmaps plus group and block maps, then checks bounds, hints, tap lookup and
 * three fill paths by reading pixels of the edit bitmap. A second test unpacks a served drawing
 * package and decrypts its files. A third parses a saved colouring record with PlanParser.
 */
package com.ralrilor.game.pbn.fill

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.util.SparseArray
import app.sync.PlanParser
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.DrawingPackages

/** The native colouring core (libnoxpbn) on a small made-up picture and on a served package. */
@RunWith(RobolectricTestRunner::class)
class ColorFillerTest {

    private fun bitmap(w: Int, h: Int, px: IntArray) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(px, 0, w, 0, 0, w, h) }

    @Test
    fun hintsLooksUpAndFillsRegions() {
        // columns of regions 1 1 1 | 2 2 | 3 3, where "|" is a line; regions 1 and 3 share number 1
        val cols = intArrayOf(1, 1, 1, 0, 2, 2, 0, 3, 3)
        // Each row repeats the same column pattern, and each pixel is opaque with the region id in
        // its low bits, 0 being a line.
        val region = bitmap(9, 3, IntArray(27) { Color.BLACK or cols[it % 9] })
        val edit = Bitmap.createBitmap(9, 3, Bitmap.Config.ARGB_8888)
        val filler = ColorFiller()
        filler.initRegionAreas(region, bitmap(9, 3, IntArray(27)))
        filler.initEditBitmap(edit)
        filler.initGroupAreaMap(SparseArray<HashSet<Int>>().apply { put(0, hashSetOf(1, 3)); put(1, hashSetOf(2)) })
        filler.initBlockAreaMap("1,1,1,2|2,4,1,2|3,7,1,2")
        val rect = Rect()
        filler.getFloodArea(intArrayOf(1, 3), rect)
        // Region 1 spans columns 0–2 and region 3 spans columns 7–8, so their joint bounds run
        // from left 0 to right 9 over the full height of 3.
        assertEquals(Rect(0, 0, 9, 3), rect)

        filler.hintArea(intArrayOf(1, 3), 2, IntArray(0), 0)
        // Hinting marks region 1 in the edit bitmap, while region 2 at column 4 stays empty.
        assertNotEquals(0, edit.getPixel(0, 0))
        assertEquals(0, edit.getPixel(4, 0))
        val point = IntArray(3)
        assertTrue(filler.tryGetPoint(5, 2, point))
        // Pixel (5,2) lies in region 2 and yields the first three values of region 2's entry in
        // the block map.
        assertEquals(listOf(2, 4, 1), point.toList())

        // a tap on the line between regions 1 and 2 takes the hinted region 1
        val hit = BooleanArray(1)
        val number = IntArray(3)
        filler.paintRegion(3, 1, 1, 0, hit, number, 2)
        assertTrue(hit[0])
        assertEquals(1, number[0])
        filler.floodFill(1, Color.RED, 1)
        // Region 1's number fills red, and the line pixel in column 3 stays untouched.
        assertEquals(Color.RED, edit.getPixel(2, 2))
        assertEquals(0, edit.getPixel(3, 0))
        // The array holds pairs of region and RGB colour, and the filled pixel reads back as
        // opaque green.
        filler.preFillAreas(intArrayOf(3, 0x00FF00))
        assertEquals(Color.GREEN, edit.getPixel(8, 1))
        // the ripple fill reports each ring, the last one as finished
        val steps = ArrayList<Boolean>()
        filler.floodFillWithCallback(4, 1, 1, Color.BLUE, 2) { steps.add(it) }
        assertEquals(listOf(true), steps.filter { it })
        // Column 5 belongs to region 2, where the fill started at (4,1).
        assertEquals(Color.BLUE, edit.getPixel(5, 2))
        val info = FillColorInfo().apply { totalAreaCount = 3; coloredRecordList.addAll(listOf(1, 3)) }
        // Two of three regions are coloured, and 2 × 100 / 3 rounded down gives 66.
        assertEquals(66, info.coloredProgress)
        filler.destroy()
    }

    @Test
    fun decodesAServedPackageAndRefusesADamagedFile() {
        val dir = kotlin.io.path.createTempDirectory("pkg").toFile()
        ZipInputStream(DrawingPackages.make("pbn-flag")!!.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { File(dir, it.name).writeBytes(zip.readBytes()) }
        }
        val filler = ColorFiller()
        for (name in listOf("a", "b", "c", "d")) {
            assertEquals(name, 0, filler.decrypt(File(dir, name).path, File(dir, "$name.out").path))
        }
        assertTrue(File(dir, "d.out").readText().contains("\"g\":\"1,4#E53935|2,3#1E88E5\""))
        // Changing one byte inside the file makes decryption return -4 instead of 0.
        val damaged = File(dir, "d").readBytes().also { it[30] = (it[30] + 1).toByte() }
        File(dir, "d").writeBytes(damaged)
        assertEquals(-4, filler.decrypt(File(dir, "d").path, File(dir, "d.out").path))
        filler.destroy()
        dir.deleteRecursively()
    }

    @Test
    fun theKeptRecordRestoresColouredRegionsAndTheNumberToGoOn() {
        val groups = "1,4#E53935|2,3#1E88E5"
        val started = PlanParser.parse(groups, ColorRecord().apply { recordList = listOf(1, 4); areaCount = 4 })
        assertEquals(setOf(1, 4), started.coloredRecordList)
        // Index 1 names the second group, whose regions 2 and 3 are the uncoloured ones and become
        // the defaults.
        assertEquals(1, started.defaultGroupIndex)
        assertEquals(setOf(2, 3), started.defaultRegions.toSet())
        assertEquals(listOf(1, 0xE53935, 4, 0xE53935), started.coloredRegionArr)
        // a record holding as many regions as the picture had counts as finished: all are coloured
        val finished = PlanParser.parse(groups, ColorRecord().apply { recordList = listOf(1, 4); areaCount = 2 })
        assertEquals(setOf(1, 2, 3, 4), finished.coloredRecordList)
    }
}
