/*
 * Converts the login response between JSON and ResponseLogin with Moshi, field by field and
 * without reflection. fromJson reads the object once. It matches each key against a fixed name
 * table, decodes the value with one of five shared child adapters and holds it in a nullable
 * local. Only after the closing brace does it build a ResponseLogin through its no-argument
 * constructor and copy in the values that were present. toJson writes all 33 keys in table order.
 * The child adapters are created once per adapter instance from the Moshi passed in and are reused
 * by every call.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds no per-call state: every field is set once at construction, so one instance can serve any
 * number of reads and writes.
 */
class ResponseLoginJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseLogin>() {
  /**
   * A name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting a name in the middle would shift every later
   * branch by one. Matching is case-sensitive, which is why nickName (10) and nickname (28) are
   * separate keys that land in separate properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "createTime", "email",
      "endSumTime", "gameNickName", "isPrerogative", "isSumData", "lastLoginTime",
      "minSumDataCount", "newUser", "nickName", "provider", "scoreInfo", "strengthCount",
      "updateCalled", "updateTime", "userUid", "isGuest", "timestamp", "gender", "vipLevel", "coins",
      "level", "userId", "loginTime", "token", "expireTime", "isValid", "nickname", "avatarUrl",
      "phone", "country", "rank")

  /**
   * One String adapter serves all twelve string fields; the last argument names a field only for
   * error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  /**
   * Shared by the eight Long fields; a JSON number with a fraction or outside Long range makes the
   * read fail rather than round.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createTime")

  /**
   * Shared by the eight Int fields, with the same failure on values that are not whole numbers
   * within Int range.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "isPrerogative")

  /**
   * Shared by the four Boolean fields; the JSON must hold true or false, not 0 or 1.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "newUser")

  /**
   * Nested adapter for the scoreInfo object, resolved through Moshi so it uses whatever adapter is
   * registered for ScoreInfo.
   */
  private val scoreInfoAdapter: JsonAdapter<ScoreInfo> = moshi.adapter(ScoreInfo::class.java,
      emptySet(), "scoreInfo")

  /**
   * The reader must be positioned at the object's opening brace. Keys may come in any order, and a
   * repeated key overwrites the earlier value because each branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): ResponseLogin {
    // Each local stays null until its key is seen, so null here always means absent; a JSON null
    // for a known key throws instead.
    var avatar: String? = null
    var createTime: Long? = null
    var email: String? = null
    var endSumTime: Long? = null
    var gameNickName: String? = null
    var isPrerogative: Int? = null
    var isSumData: Int? = null
    var lastLoginTime: Long? = null
    var minSumDataCount: Int? = null
    var newUser: Boolean? = null
    var nickName: String? = null
    var provider: String? = null
    var scoreInfo: ScoreInfo? = null
    var strengthCount: Int? = null
    var updateCalled: Boolean? = null
    var updateTime: Long? = null
    var userUid: String? = null
    var isGuest: Boolean? = null
    var timestamp: Long? = null
    var gender: Int? = null
    var vipLevel: Int? = null
    var coins: Long? = null
    var level: Int? = null
    var userId: String? = null
    var loginTime: Long? = null
    var token: String? = null
    var expireTime: Long? = null
    var isValid: Boolean? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    var phone: String? = null
    var country: String? = null
    var rank: Int? = null
    // Fails unless the next token starts an object, so an array or a bare null response is
    // rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the table.
      when (reader.selectName(options)) {
        // Util.unexpectedNull builds a JsonDataException that names the field and the reader's
        // path. For example, "avatar": null fails the whole parse instead of leaving avatar unset.
        0 -> avatar = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("avatar", "avatar", reader)
        1 -> createTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("createTime", "createTime", reader)
        2 -> email = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("email", "email", reader)
        3 -> endSumTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("endSumTime", "endSumTime", reader)
        4 -> gameNickName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gameNickName", "gameNickName", reader)
        5 -> isPrerogative = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isPrerogative", "isPrerogative", reader)
        6 -> isSumData = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isSumData", "isSumData", reader)
        7 -> lastLoginTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("lastLoginTime", "lastLoginTime", reader)
        8 -> minSumDataCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("minSumDataCount", "minSumDataCount", reader)
        9 -> newUser = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("newUser", "newUser", reader)
        10 -> nickName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nickName", "nickName", reader)
        11 -> provider = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("provider", "provider", reader)
        // The nested adapter consumes the whole scoreInfo sub-object before the loop moves on to
        // the next key.
        12 -> scoreInfo = scoreInfoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("scoreInfo", "scoreInfo", reader)
        13 -> strengthCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("strengthCount", "strengthCount", reader)
        14 -> updateCalled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("updateCalled", "updateCalled", reader)
        15 -> updateTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
        16 -> userUid = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userUid", "userUid", reader)
        17 -> isGuest = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isGuest", "isGuest", reader)
        18 -> timestamp = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        19 -> gender = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gender", "gender", reader)
        20 -> vipLevel = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vipLevel", "vipLevel", reader)
        21 -> coins = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("coins", "coins", reader)
        22 -> level = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("level", "level", reader)
        23 -> userId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userId", "userId", reader)
        24 -> loginTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("loginTime", "loginTime", reader)
        25 -> token = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("token", "token", reader)
        26 -> expireTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("expireTime", "expireTime", reader)
        27 -> isValid = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isValid", "isValid", reader)
        28 -> nickname = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nickname", "nickname", reader)
        29 -> avatarUrl = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("avatarUrl", "avatarUrl", reader)
        30 -> phone = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("phone", "phone", reader)
        31 -> country = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("country", "country", reader)
        32 -> rank = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rank", "rank", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and the value, including any nested object or array, lets extra
          // keys pass without breaking the parse.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; without it the reader would stay inside this object for whatever
    // is read next.
    reader.endObject()
    // The object is built only after the whole input is read, so a failure midway throws before
    // any ResponseLogin exists.
    return ResponseLogin().apply {
      // The Elvis fallback keeps whatever ResponseLogin's no-argument constructor set when the key
      // was absent. For example, JSON holding only token yields an object whose other 32
      // properties are unchanged from construction.
      this.avatar = avatar ?: this.avatar
      this.createTime = createTime ?: this.createTime
      this.email = email ?: this.email
      this.endSumTime = endSumTime ?: this.endSumTime
      this.gameNickName = gameNickName ?: this.gameNickName
      this.isPrerogative = isPrerogative ?: this.isPrerogative
      this.isSumData = isSumData ?: this.isSumData
      this.lastLoginTime = lastLoginTime ?: this.lastLoginTime
      this.minSumDataCount = minSumDataCount ?: this.minSumDataCount
      this.newUser = newUser ?: this.newUser
      this.nickName = nickName ?: this.nickName
      this.provider = provider ?: this.provider
      this.scoreInfo = scoreInfo ?: this.scoreInfo
      this.strengthCount = strengthCount ?: this.strengthCount
      this.updateCalled = updateCalled ?: this.updateCalled
      this.updateTime = updateTime ?: this.updateTime
      this.userUid = userUid ?: this.userUid
      this.isGuest = isGuest ?: this.isGuest
      this.timestamp = timestamp ?: this.timestamp
      this.gender = gender ?: this.gender
      this.vipLevel = vipLevel ?: this.vipLevel
      this.coins = coins ?: this.coins
      this.level = level ?: this.level
      this.userId = userId ?: this.userId
      this.loginTime = loginTime ?: this.loginTime
      this.token = token ?: this.token
      this.expireTime = expireTime ?: this.expireTime
      this.isValid = isValid ?: this.isValid
      this.nickname = nickname ?: this.nickname
      this.avatarUrl = avatarUrl ?: this.avatarUrl
      this.phone = phone ?: this.phone
      this.country = country ?: this.country
      this.rank = rank ?: this.rank
    }
  }

  /**
   * Writes every property under its key in the same order as the options table, with no skipping
   * of defaults.
   */
  override fun toJson(writer: JsonWriter, value: ResponseLogin?) {
    // A null value is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe() handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("createTime")
    longAdapter.toJson(writer, value.createTime)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("endSumTime")
    longAdapter.toJson(writer, value.endSumTime)
    writer.name("gameNickName")
    stringAdapter.toJson(writer, value.gameNickName)
    writer.name("isPrerogative")
    intAdapter.toJson(writer, value.isPrerogative)
    writer.name("isSumData")
    intAdapter.toJson(writer, value.isSumData)
    writer.name("lastLoginTime")
    longAdapter.toJson(writer, value.lastLoginTime)
    writer.name("minSumDataCount")
    intAdapter.toJson(writer, value.minSumDataCount)
    writer.name("newUser")
    booleanAdapter.toJson(writer, value.newUser)
    writer.name("nickName")
    stringAdapter.toJson(writer, value.nickName)
    writer.name("provider")
    stringAdapter.toJson(writer, value.provider)
    writer.name("scoreInfo")
    // scoreInfo is written as a nested object through the same ScoreInfo adapter used for reading.
    scoreInfoAdapter.toJson(writer, value.scoreInfo)
    writer.name("strengthCount")
    intAdapter.toJson(writer, value.strengthCount)
    writer.name("updateCalled")
    booleanAdapter.toJson(writer, value.updateCalled)
    writer.name("updateTime")
    longAdapter.toJson(writer, value.updateTime)
    writer.name("userUid")
    stringAdapter.toJson(writer, value.userUid)
    writer.name("isGuest")
    booleanAdapter.toJson(writer, value.isGuest)
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("vipLevel")
    intAdapter.toJson(writer, value.vipLevel)
    writer.name("coins")
    longAdapter.toJson(writer, value.coins)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("loginTime")
    longAdapter.toJson(writer, value.loginTime)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("expireTime")
    longAdapter.toJson(writer, value.expireTime)
    writer.name("isValid")
    booleanAdapter.toJson(writer, value.isValid)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("avatarUrl")
    stringAdapter.toJson(writer, value.avatarUrl)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("rank")
    intAdapter.toJson(writer, value.rank)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact length of the result: 21 characters of GeneratedJsonAdapter( plus
   * 13 of ResponseLogin plus the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ResponseLogin").append(')')
  }
}
