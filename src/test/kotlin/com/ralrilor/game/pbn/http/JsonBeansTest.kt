/*
 * Checks that the app's JSON beans read and write through the shared MoshiHolder instance in the
 * shape the server sends. The cases cover nested home data sets, banner subtypes, a generic
 * ApiResult wrapper, renamed keys, defaults for absent keys and round trips. Each test builds an
 * adapter for one bean type and compares the fields it reads, so a change to a key name, a default
 * or a field's nullability shows up here.
 */
package com.ralrilor.game.pbn.http

import app.sync.ApiResult
import app.sync.ApiSuccess
import app.sync.MoshiHolder
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerJourney
import com.ralrilor.game.pbn.modules.home.dao.BannerLabelEntity
import com.ralrilor.game.pbn.modules.home.http.Challenge
import com.ralrilor.game.pbn.modules.home.http.ResponseHome
import com.ralrilor.game.pbn.modules.journey.http.ResponseStageDrawingInfo
import com.ralrilor.game.pbn.modules.team.bean.MyRequestBean
import com.ralrilor.game.pbn.modules.user.http.ResponseLogin
import com.ralrilor.game.pbn.utils.bean.NormalRewardInfo
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Server JSON through the beans' generated Moshi adapters. */
class JsonBeansTest {
    private val moshi = MoshiHolder.moshi

    @Test
    fun homeResponseReadsNestedDataSetsOfDrawingsAndKeepsDefaultsForAbsentKeys() {
        // This JSON has a null height, a drawing without width or price, and an unknown top-level
        // "extra" key. Absent keys must keep their defaults, the null must be kept and the unknown
        // key must be ignored.
        val json = """{"category":{"title":"New","dataSets":[{"dataSetCode":"c1","pageInfo":{"size":2},
            "configs":{"display":"mix"},"list":[{"uid":"d1","width":640,"height":null},{"uid":"d2"}]}]},
            "banner":{"dataSets":[{"list":[{"bannerType":"journey","uid":"j1","bannerUrl":"u1"}]}]},
            "labelTranslate":{"cat":"Cat"},"unlockByStoneList":["d2"],"extra":[1]}"""
        val home = moshi.adapter(ResponseHome::class.java).fromJson(json)!!
        assertEquals("New", home.category.title)
        val set = home.category.dataSets.single()
        // Each drawing's uid key is read into coloringId.
        assertEquals(listOf("d1", "d2"), set.list.map { it.coloringId })
        assertEquals(640, set.list[0].width)
        assertNull(set.list[0].height)
        assertEquals(0, set.list[1].price)
        assertEquals(2, set.pageInfo.size)
        assertTrue(set.configs.isMix())
        // The bannerType value "journey" selects the BannerJourney subtype.
        val banner = home.banner.dataSets.single().list.single() as BannerJourney
        assertEquals("j1", banner.bannerUid)
        assertEquals("Cat", home.labelTranslate["cat"])
        assertEquals(listOf("d2"), home.unlockByStoneList.toList())
        // todayDrawing does not appear in the JSON, so it keeps its default.
        assertEquals("", home.todayDrawing)
    }

    @Test(expected = JsonDataException::class)
    fun explicitNullForANonNullFieldIsRejected() {
        // title is a non-null field, so an explicit null must throw rather than fall back to a
        // default.
        moshi.adapter(Challenge::class.java).fromJson("""{"title":null}""")
    }

    @Test
    fun aResponseWithANullTimestampAndRegionCodeStillGivesItsData() {
        // newParameterizedType builds the type ApiResult<String>, so the adapter knows what type
        // data holds; a plain class token would lose the type argument.
        val type = Types.newParameterizedType(ApiResult::class.java, String::class.java)
        val result = moshi.adapter<ApiResult<String>>(type)
            .fromJson("""{"code":0,"msg":"ok","timestamp":null,"regionCode":null,"data":"d1"}""")
        // Even with a null timestamp and regionCode, the result must be the ApiSuccess case
        // carrying "d1".
        assertEquals("d1", (result as ApiSuccess<String>).data)
    }

    @Test
    fun renamedPropertiesAreFilledFromTheirJsonKeysAndAbsentOnesKeepDefaults() {
        val reward = moshi.adapter(NormalRewardInfo::class.java).fromJson("""{"times":3}""")!!
        // The JSON key times fills primary, and secondary, which is absent, stays 0.
        assertEquals(3, reward.primary)
        assertEquals(0, reward.secondary)
    }

    @Test
    fun bannerWrittenAndReadBackKeepsItsKeyAndValidity() {
        val adapter = moshi.adapter(BannerJourney::class.java)
        val banner = BannerJourney().apply { bannerUid = "j1"; bannerUrl = "https://x/1.png" }
        val json = adapter.toJson(banner)
        // In JSON, bannerUid is written under the key uid; the JSON text serves as the failure
        // message.
        assertTrue(json, json.contains("\"uid\":\"j1\""))
        val back = adapter.fromJson(json)!!
        assertEquals("j1", back.bannerUid)
        assertEquals(Pair(false, "bannerType"), back.resultPair)
        assertEquals("https://x/1.png", back.dataKey)
    }

    @Test
    fun eventReadsItsItemsCodeStatusIconAndThumbnail() {
        // The event's item type is given the same way, so items is read as a list of strings.
        val adapter = moshi.adapter<EventEntity<String>>(Types.newParameterizedType(EventEntity::class.java, String::class.java))
        val event = adapter.fromJson("""{"uid":"e1","code":"spring","status":2,"items":["d1"],"subtitle":"s",
            "iconUrl":"i.png","thumbnail":"t.png","count":1}""")!!
        assertEquals(listOf("spring", 2, listOf("d1"), "s", "i.png", "t.png", 1),
            listOf(event.code, event.status, event.items, event.subtitle, event.iconUrl, event.thumbnail, event.count))
    }

    @Test
    fun bannerLabelKeepsItsLinkBothWays() {
        val adapter = moshi.adapter(BannerLabelEntity::class.java)
        assertEquals("https://x/l", adapter.fromJson("""{"uid":"l1","bannerLink":"https://x/l"}""")!!.bannerLink)
        assertTrue(adapter.toJson(BannerLabelEntity().apply { bannerLink = "https://x/l" }).contains("\"bannerLink\":\"https://x/l\""))
    }

    @Test
    fun stageDrawingReadsItsNameFileIndexAndCount() {
        val info = moshi.adapter(ResponseStageDrawingInfo::class.java)
            .fromJson("""{"uid":"pic-cat","name":"Cat","drawingFile":"f.zip","index":2,"count":2}""")!!
        assertEquals(listOf("Cat", "f.zip", 2, 2), listOf(info.name, info.drawingFile, info.index, info.count))
    }

    @Test
    fun heartRequestReadsItsTypeTotalAndDone() {
        val request = moshi.adapter(MyRequestBean::class.java).fromJson("""{"type":1,"total":5,"done":3,"totalCount":5}""")!!
        assertEquals(listOf(1, 5, 3, 5), listOf(request.type, request.total, request.done, request.totalCount))
    }

    @Test
    fun loginKeepsItsTokenUserCoinsAndScoreBothWays() {
        val adapter = moshi.adapter(ResponseLogin::class.java)
        val login = adapter.fromJson("""{"token":"t1","userId":"u1","coins":7,"level":2,"scoreInfo":{"score":40,"stone":3}}""")!!
        // coins is compared with 7L because it is read as a Long, while level and the score fields
        // are Ints; a boxed Int would not equal a Long.
        assertEquals(listOf<Any>("t1", "u1", 7L, 2, 40, 3), listOf(login.token, login.userId, login.coins, login.level, login.scoreInfo.score, login.scoreInfo.stone))
        // Writing the bean and reading it back must keep the token, the coins and the nested
        // score.
        val again = adapter.fromJson(adapter.toJson(login))!!
        assertEquals(listOf<Any>("t1", 7L, 40), listOf(again.token, again.coins, again.scoreInfo.score))
    }
}
