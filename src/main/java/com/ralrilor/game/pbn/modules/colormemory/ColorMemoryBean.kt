package com.ralrilor.game.pbn.modules.colormemory

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 数据 bean
 *1）总计完成
 *2）最欲上色
 *3）最快上色
 *4）加入
 *5）上次画
 *6）未完成
 */
@Keep
@JsonClass(generateAdapter = true)
class ColorMemoryBean {
    //  누적완성
    var finishedCount = 0

    //  가장 색칠하고 싶은 영역
    var mostLikeLabel = ""
    /**
     * Up to nine finish-file paths of completed pictures carrying mostLikeLabel. It stays empty
     * when no tag has a count.
     */
    var mostLikeLabelImg: List<String> = ArrayList()

    //  최고로 빨랏던 색칠 이미지링크
    var fastestColorImg: String = ""

    //  최고로 빨랏던 색칠
    var fastestColorTime = 0L

    //  참여일자
    var joinTimestamp = 0L
    var latestDayTimestamp = 0L    //  밤 시간대에 가장 늦게 색칠한 기록의 시간

    //  최고로 많이한 색칠날자정보
    var mostColorTimestamp = 0L
    var mostColorCount = 0

    //  미완성 수
    var unfinishedCount = 0

    //  밤 시간대에 가장 늦게 색칠한 이미지
    var latestDayImg = ""

    //  통계 년도
    var year = 0
    var keywordType = 3 //  1 풍경 위주  2 애니메이션 위주  3 기본
}
