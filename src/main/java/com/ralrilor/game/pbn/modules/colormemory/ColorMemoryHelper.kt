package com.ralrilor.game.pbn.modules.colormemory

import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.PathHelper as AppPathUtils
import app.sync.Clock
import app.sync.DateUtils as DateFormatUtils
import com.blankj.utilcode.util.FileUtils
import app.sync.MoshiHolder
import app.sync.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object ColorMemoryHelper {

    var themeCount = 0 //  애니메이션 테마 태그 수
    var sightsCount = 0 //  풍경 태그 수

    //  완성 수가 같을 때의 태그 우선순위(숫자가 작을수록 우선)
    private val keywordIds = linkedMapOf(
        "naruto" to 1,
        "kimetsunoyaiba" to 2,
        "genshinimpact" to 3,
        "onepiece" to 4,
        "bleach" to 5,
        "spyxfamily" to 6,
        "attackontitan" to 7,
        "anime" to 8,
        "cute" to 9,
        "videogames" to 10,
        "animal" to 11,
        "character" to 12
    )

    val themeKeywords = setOf(
        "kimetsunoyaiba", "jujutsukaisen", "myheroacademia", "jojoanime", "naruto", "onepunchman", "bleach"
    )
    val sightsTag = "sights"    //  풍경 태그

    //  userId 별 통계 결과(json)
    private var userImageMap: MutableMap<String, String> = mutableMapOf()

    /**
     * 메모리카드 통계를 만들어 캐시한다(이미 있으면 바로 sucFun 호출)
     * @param userId 통계 대상 사용자
     * @param sucFun 통계가 준비된후 메인스레드에서 호출
     * @param year 통계 년도(0이면 현재 년도)
     */
    fun parseMemoryData(userId: String, year: Int, sucFun: () -> Unit) {
        // A cached result is keyed by userId only, so a later call with another year returns the
        // earlier result.
        if (!TextUtils.isEmpty(userId) && userImageMap.containsKey(userId) && !TextUtils.isEmpty(
                userImageMap[userId]
            )
        ) {
            sucFun()
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Resets the static theme and sights counters before tags are counted. Without it,
            // counts from a previous run would add to the keywordType thresholds.
            clearCache()
            val bean = ColorMemoryBean()
            bean.apply {
                this.year = resolveYear(year)
                this.joinTimestamp = getInstallTime() //  참여날자
                //  1 완성한 그림 통계
                val sourceFinishList = ColoringRepository.loadUserCompletedColorings(userId)
                fillMemoryStats(this.year, sourceFinishList, this)
                //  2 해당 년도의 미완성 수
                val sourceSwitchList = ColoringRepository.loadInProgressColorings(userId)
                // Counts in-progress pictures whose last update falls in the year.
                unfinishedCount = countFinishedInYear(sourceSwitchList, this.year)
            }
            //  결과를 json으로 캐시
            val json = MoshiHolder.moshi.adapter(ColorMemoryBean::class.java).toJson(bean)
            // The cache map is written and sucFun called only on the main thread.
            withContext(Dispatchers.Main) {
                userImageMap[userId] = json
                sucFun()
            }
        }
    }

    /**
     * 해당 년도에 색칠한 그림 수
     */
    private fun countFinishedInYear(list: List<ColoringEntity>, year: Int): Int {
        var count = 0
        list.forEach { entity ->
            entity.colorRecord?.apply {
                val colorYear = DateFormatUtils.millis2String(updateTime, "yyyy")
                if (colorYear.toInt() == year) {
                    ++count
                }
            }
        }
        return count
    }

    /**
     * 해당 년도에 완성한 그림에 대한 통계
     * @param year 년
     * @param defaultImgLabelMap 완성한 그림 목록
     * @param bean 결과채우기
     */
    private fun fillMemoryStats(year: Int, defaultImgLabelMap: List<ColoringEntity>, bean: ColorMemoryBean) {
        // With no completed pictures, the bean keeps its defaults, including keywordType 3.
        if (defaultImgLabelMap.isEmpty()) {
            return
        }
        var mostCountLabel: MutableMap<String, Int> = mutableMapOf() //  태그별 완성 수
        var perDayImgColorCountMap: MutableMap<String, Int> = mutableMapOf() //  날자별 완성 수
        var minColorImgFile: String = "" //  가장 빨리 색칠한 이미지
        var afterInstallDayImg = 0L //  밤 시간대에 가장 늦게 색칠한 기록의 시간
        var installDateImg = "" //  밤 시간대에 가장 늦게 색칠한 이미지
        var maxColorTime = 0L //  가장 빠른 색칠시간
        var finishCount = 0 //  해당 년도의 완성 수
        defaultImgLabelMap.forEach { imgEntity ->
            imgEntity.colorRecord?.apply {
                val finishedDate = DateFormatUtils.millis2String(updateTime, "yyyy")
                if (finishedDate.toInt() == year) {
                    ++finishCount
                    countColorTags(imgEntity, mostCountLabel)
                    if (!TextUtils.isEmpty(imgEntity.finishFile)) {
                        // Zero means no fastest time yet, so the first picture with a finish file
                        // is taken whatever its fillingTime. After that, only a positive, strictly
                        // smaller time replaces it.
                        if (fillingTime in 1 until maxColorTime || maxColorTime == 0L) {
                            maxColorTime = fillingTime
                            minColorImgFile = imgEntity.finishFile
                        }
                    }
                    //  날자별 완성 수와 밤 시간대 최근 기록
                    val finishedDateStr = DateFormatUtils.millis2String(updateTime, "yyyyMMdd_HH:mm:ss")
                    // The pattern yields a date part and a time part, for example "20240101" and
                    // "23:15:00".
                    val timeTemp = finishedDateStr.split("_")
                    if (timeTemp.size == 2) {
                        val date = timeTemp[0]
                        incrementCount(date, perDayImgColorCountMap)
                        if (isLateNightRecord(afterInstallDayImg, timeTemp[1])) {
                            afterInstallDayImg = updateTime
                            installDateImg = imgEntity.finishFile
                        }
                    }
                }
            }
        }
        bean.finishedCount = finishCount
        bean.fastestColorTime = maxColorTime
        bean.fastestColorImg = minColorImgFile
        bean.latestDayTimestamp = afterInstallDayImg
        bean.latestDayImg = installDateImg
        setMostLikeLabelStats(mostCountLabel, bean, defaultImgLabelMap)
        // Runs after the tag stats. When any day has a count, its per-day maximum replaces the
        // count written there.
        setMostColorStats(perDayImgColorCountMap, bean)
        // The counters add one per matching tag on each completed picture of the year. Sights
        // above 80 takes precedence over themes above 40.
        if (sightsCount > 80) {
            bean.keywordType = 1
        } else if (themeCount > 40) {
            bean.keywordType = 2
        } else {
            bean.keywordType = 3
        }
    }

    /**
     * 일별 최대 색칠완성 정보
     * @param defaultImgLabelMap 날자별 완성 수
     * @param bean 결과채우기
     */
    private fun setMostColorStats(defaultImgLabelMap: Map<String, Int>, bean: ColorMemoryBean) {
        var max = 0
        var maxCountDate = ""
        defaultImgLabelMap.entries.forEach {
            if (it.value > max) {
                max = it.value
                maxCountDate = it.key
            }
        }
        if (max > 0) {
            // Turns the yyyyMMdd key back into millis at the start of that day.
            bean.mostColorTimestamp = DateFormatUtils.string2Millis(maxCountDate, DateFormatUtils.getSafeDateFormat("yyyyMMdd"))
            bean.mostColorCount = max
        }
    }

    /**
     * 가장 많이 색칠한 태그(수가 같으면 우선순위에 따라 결정)
     * @param defaultImgLabelMap 태그별 완성 수
     * @param imgLabelMap 완성한 그림 목록
     */
    private fun setMostLikeLabelStats(
        defaultImgLabelMap: Map<String, Int>,
        bean: ColorMemoryBean,
        imgLabelMap: List<ColoringEntity>
    ) {
        var max = -1
        var maxKeyword: String? = null
        defaultImgLabelMap.entries.forEach {
            // max starts at -1, so the first entry always wins. Ties go to the lower keywordIds
            // value, and unlisted tags rank as 10000.
            if (it.value > max || (it.value == max) && (keywordIds[it.key]
                    ?: 10000) < (keywordIds[maxKeyword] ?: 10000)
            ) {
                max = it.value
                maxKeyword = it.key
            }
        }
        if (!TextUtils.isEmpty(maxKeyword) && max > 0) {
            val likeImgList: MutableList<String> = mutableListOf()
            imgLabelMap.forEach {
                val recordYear = it.colorRecord?.let { record -> DateFormatUtils.millis2String(record.updateTime, "yyyy").toInt() }
                if (recordYear == bean.year && !TextUtils.isEmpty(it.finishFile) && it.labelMap.contentLabel.contains(maxKeyword) && likeImgList.size < 9) {
                    likeImgList.add(it.finishFile)
                }
            }
            bean.mostLikeLabel = maxKeyword!!
            // Stores the tag's completion count. setMostColorStats may overwrite it afterwards.
            bean.mostColorCount = max
            bean.mostLikeLabelImg = likeImgList
        } else {
            bean.mostLikeLabel = ""
            bean.mostColorCount = 0
        }
    }

    /**
     * 가입시간 반환
     * @return 로그인 상태면 계정의 가입시간, 아니면 앱 설치시간(실패하면 현재시간)
     */
    private fun getInstallTime(): Long {
        // A logged-in user's join time is the account registration time.
        if (UserSession.hasAccessToken()) {
            return UserSession.userInfo.createTime
        }
        // Falls back to this package's first install time, or to the current time if the lookup
        // throws.
        return try {
            val packageInfo = Utils.getApp().packageManager.getPackageInfo("com.ralrilor.game.pbn", 0)
            packageInfo.firstInstallTime
        } catch (e: Exception) {
            Clock.getCurTimestamp()
        }
    }

    //  0이면 현재 년도
    private fun resolveYear(year: Int): Int {
        var result = year
        if (result == 0) {
            result = DateFormatUtils.millis2String(Clock.getCurTimestamp(), "yyyy").toInt()
        }
        return result
    }

    //  태그별 완성 수와 테마/풍경 태그 수 집계
    private fun countColorTags(
        imgLabelEntity: ColoringEntity,
        mostCountLabel: MutableMap<String, Int>
    ) {
        val labelList = imgLabelEntity.labelMap.contentLabel
        labelList.forEach { keyword ->
            if (mostCountLabel.containsKey(keyword)) {
                mostCountLabel[keyword] = (mostCountLabel[keyword] ?: 0) + 1
            } else {
                mostCountLabel[keyword] = 1
            }
            if (themeKeywords.contains(keyword)) {
                themeCount++
            }
            if (TextUtils.equals(sightsTag, keyword)) {
                sightsCount++
            }
        }
    }

    /**
     * 날자별 완성 수 증가
     * @param date 날자(yyyyMMdd)
     * @param dailyLabelMap key = 날자 v = 완성 수
     */
    private fun incrementCount(date: String, dailyLabelMap: MutableMap<String, Int>) {

        if (dailyLabelMap.containsKey(date)) {
            dailyLabelMap[date] = (dailyLabelMap[date] ?: 0) + 1
        } else {
            dailyLabelMap[date] = 1
        }
    }

    /**
     * 밤 시간대(21시~4시)에 색칠했고 지금까지의 기록보다 늦은 시각인지 판단
     * @param latestImg 지금까지 가장 늦은 기록의 시간
     * @param timeStr 판단할 시각(HH:mm:ss)
     */
    private fun isLateNightRecord(
        latestImg: Long,
        timeStr: String
    ): Boolean {
        try {
            val afterTimeStr = DateFormatUtils.millis2String(latestImg, "HH:mm:ss")
            val timeEntity = timeStr.split(":")
            val afterTimeEntity = afterTimeStr.split(":")
            val hour = timeEntity[0].toInt()
            // Hours 0 to 4 count as night, so 04:59:59 qualifies. The record must also be later
            // than the current best on this shifted clock.
            if (hour in 0..4 || hour in 21..24) {
                if (latestImg == 0L || toMinutes(timeEntity[0].toInt(), timeEntity[1].toInt(), timeEntity[2].toInt()) >
                    toMinutes(afterTimeEntity[0].toInt(), afterTimeEntity[1].toInt(), afterTimeEntity[2].toInt())
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 시각을 비교할 수 있는 값으로 환산(0~4시는 다음날로 취급)
     */
    private fun toMinutes(hour: Int, minutes: Int, second: Int) =
        (if (hour in 0..4) hour + 24 else hour) * 3600 + minutes * 60 + second

    /**
     * 통계 카운터와 colorMemory 캐시 폴더 정리
     */
    private fun clearCache() {
        themeCount = 0
        sightsCount = 0
        FileUtils.delete(AppPathUtils.rootPath() + File.separator + "colorMemory")
    }

    fun getUserImage(userId: String): String {
        return userImageMap[userId] ?: ""
    }

}
