package app.sync

import androidx.lifecycle.MutableLiveData
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.MyApplication
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseAchievement
import org.json.JSONArray

/**
 * The achievement list (res/raw/achievement) and the levels reached but not yet shown in the hint
 * dialog: store holds them as "code|level" to level, kept in KeyValueStore across starts.
 */
object AchievementManager {
    private const val PROGRESS_KEY = "achievement_progress_map"

    private val rawList: String by lazy {
        MyApplication.getAppContext().resources.openRawResource(R.raw.achievement).bufferedReader().use { it.readText() }
    }

    // the pending levels themselves; store gets a copy after each change (changes come from any thread)
    private val progress: MutableMap<String, Int> by lazy { LinkedHashMap(readProgress()) }

    val store: MutableLiveData<Map<String, Int>> by lazy {
        MutableLiveData<Map<String, Int>>(synchronized(progress) { progress.toMap() })
    }

    /** A fresh list of every level, in file order, each with the highest level of its code. */
    fun loadBeans(): List<AchievementBean>? {
        val array = JSONArray(rawList)
        val beans = (0 until array.length()).map {
            val item = array.getJSONObject(it)
            AchievementBean(
                item.getString("code"), item.getInt("level"), item.optString("name"), item.optString("desc"),
                item.getInt("targetCount"), item.optInt("awardMagicCount"), item.optInt("awardBulbCount")
            )
        }
        val maxLevels = beans.groupBy { it.code }.mapValues { entry -> entry.value.maxOf { it.level } }
        beans.forEach { it.maxLevel = maxLevels.getValue(it.code) }
        return beans
    }

    fun saveProgressMap(codeList: List<String>, levelList: List<Int>) = synchronized(progress) {
        codeList.forEachIndexed { index, code ->
            if (index < levelList.size) {
                progress["$code|${levelList[index]}"] = levelList[index]
            }
        }
        KeyValueStore.putString(PROGRESS_KEY, progress.keys.joinToString(","))
        store.postValue(progress.toMap())
    }

    fun clearProgressMap() = synchronized(progress) {
        progress.clear()
        KeyValueStore.putString(PROGRESS_KEY, "")
        store.postValue(emptyMap())
    }

    /** The category name reported to analytics: the code without its "achieve_" prefix. */
    fun mapServerCode(code: String): String = code.removePrefix("achieve_")

    /** One open-app record for the current levels from a user's records of an older level plan. */
    fun addOpenAppRecord(records: List<AchievementRecord>, userId: String): AchievementRecord {
        val total = records.maxOfOrNull { it.completeCount } ?: 0
        val bean = openAppLevel(total)
        return AchievementRecord().apply {
            this.userId = userId
            code = AchievementType.OpenApp.value
            level = bean?.level ?: 0
            targetCount = bean?.targetCount ?: 0
            completeCount = if (bean == null || bean.level == bean.maxLevel) total else minOf(total, bean.targetCount)
            receiveTime = records.maxOfOrNull { it.receiveTime } ?: 0L
            achieveTargetTime = records.maxOfOrNull { it.achieveTargetTime } ?: 0L
        }
    }

    /** The server's open-app records of an older level plan, merged into one for the current levels. */
    fun covertOpenAppRecordForServer(list: List<ResponseAchievement>, userId: String): List<ResponseAchievement> {
        val openApp = list.filter { it.achievementCode == AchievementType.OpenApp.value }
        if (openApp.isEmpty()) return list
        val record = addOpenAppRecord(openApp.map {
            AchievementRecord().apply {
                completeCount = it.completeCount
                receiveTime = it.receiveTime
                achieveTargetTime = it.achieveTargetTime
            }
        }, userId)
        val merged = ResponseAchievement(
            record.receiveTime, record.achieveTargetTime, openApp.maxOf { it.lastOpenTime }, 0L,
            record.level, record.code, record.completeCount, record.targetCount
        )
        return list.filter { it.achievementCode != AchievementType.OpenApp.value } + merged
    }

    // the highest open-app level whose target the count reaches, else the first level
    private fun openAppLevel(count: Int): AchievementBean? {
        val levels = loadBeans()?.filter { it.code == AchievementType.OpenApp.value }?.sortedBy { it.level }
        return levels?.lastOrNull { it.targetCount <= count } ?: levels?.firstOrNull()
    }

    private fun readProgress(): Map<String, Int> =
        KeyValueStore.getString(PROGRESS_KEY).split(",").filter { it.contains("|") }
            .associateWith { it.substringAfterLast("|").toInt() }
}
