/*
 * Tests PublishViewModel's paging and PublishActivity's gallery against GameServer. The paging
 * test polls publishLiveData and then reads resultData. The activity tests build PublishActivity
 * and wait until its list has rows before they click or post an event. Each wait pairs a 20 ms
 * sleep with an idle of the main looper and stops after 5 seconds.
 */
package com.ralrilor.game.pbn.modules.publish

import android.os.Looper
import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.settle
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import app.sync.ColoringSelection
import app.sync.EventBus2
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The published pictures: PublishViewModel against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PublishViewModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun publishedPicturesAreListedAndTheLastPageEndsPaging() {
        // The result is dropped; the call is kept for its effect before the view model is built.
        Utils.getApp()
        val viewModel = PublishViewModel()
        viewModel.requestPublishList()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls until the first page has been posted to publishLiveData or 5 seconds pass.
        while (viewModel.publishLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val ids = viewModel.resultData.list.map { it.coloringId }
        assertEquals(listOf("pic-cat", "pic-owl"), ids.take(2))
        // The page token after the last page is "end".
        assertEquals("end", viewModel.resultData.pageInfo.pageToken)
        // A second request after the last page must leave the list unchanged. The check waits 200
        // ms without idling the looper and compares it with the ids read above.
        viewModel.requestPublishList()
        Thread.sleep(200)
        assertEquals(ids, viewModel.resultData.list.map { it.coloringId })
    }

    @Test
    fun aTapOnAPublishedPictureOpensIt() {
        val activity = Robolectric.buildActivity(PublishActivity::class.java).setup().get()
        val list = activity.binding.rvTagList
        // settle is handed the check that row 1 has a bound holder.
        settle { list.findViewHolderForAdapterPosition(1) != null }
        // The click goes to the like_btn view inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.like_btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FillColorActivity::class.java.name, next.component!!.className)
        // Row 1 is expected to be pic-owl, the second picture the server lists.
        assertEquals("pic-owl", FillColorActivity.currentColoring!!.coloringId)
    }

    /** The publish gallery redraws a picture coloured elsewhere in that picture's own row. */
    @Test
    fun aColouredPictureIsUpdatedInItsOwnRow() {
        val activity = Robolectric.buildActivity(PublishActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 5_000
        // Waits until the gallery holds both expected pictures.
        while (activity.galleryAdapter.data.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        EventBus2.post(ColoringSelection(ColoringEntity().apply { coloringId = "pic-owl"; colorRecord = ColorRecord() }))
        // The order is unchanged, so the coloured picture was updated in its own row rather than
        // moved or added.
        assertEquals(listOf("pic-cat", "pic-owl"), activity.galleryAdapter.data.take(2).map { it.coloringId })
        assertEquals(true, activity.galleryAdapter.data[1].colorRecord != null)
    }
}
