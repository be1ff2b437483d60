package app.sync

import com.squareup.moshi.JsonClass

/** The hot-rank list request: the pictures the server should leave out. */
@JsonClass(generateAdapter = true)
class GetHotRankListParams(val excludeList: List<String>)
