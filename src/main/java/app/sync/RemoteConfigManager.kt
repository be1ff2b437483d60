/*
 * Holds app-wide tuning values for rewards, ads, banners and subscriptions as mutable fields that
 * start from built-in defaults and are overwritten from Firebase Remote Config. fetch or
 * fetchRemoteConfig configures the client and calls fetchAndActivate; on success onFetchComplete
 * hands a FetchTask to an IO thread, whose doInBackground runs applyConfig. applyConfig reads
 * simple keys directly and calls one load method per JSON key, each parsing with the shared
 * MoshiHolder instance. Most load methods replace their field only on a non-null result that
 * passes a check, and record parse exceptions to Crashlytics while keeping the prior value.
 */
package app.sync

import com.blankj.utilcode.util.ThreadUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.billing.bean.PrivilegeInfo
import com.ralrilor.game.pbn.modules.billing.bean.SubsItemStyle
import com.ralrilor.game.pbn.modules.daily.http.DailyRewardsInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.CompleteColoringTips
import com.ralrilor.game.pbn.utils.bean.AdClickPaintingInfo
import com.ralrilor.game.pbn.utils.bean.AdPaintingBackInfo
import com.ralrilor.game.pbn.utils.bean.AdPaintingContinueCloseInfo
import com.ralrilor.game.pbn.utils.bean.DailyRewardInfo
import com.ralrilor.game.pbn.utils.bean.DoubleRewardDialogInfo
import com.ralrilor.game.pbn.utils.bean.DoubleRewardInfo
import com.ralrilor.game.pbn.utils.bean.HomeBanner
import com.ralrilor.game.pbn.utils.bean.NewUserRewardInfo
import com.ralrilor.game.pbn.utils.bean.NormalRewardInfo
import com.ralrilor.game.pbn.utils.bean.NotificationCardConfig
import com.ralrilor.game.pbn.utils.bean.PiggyBankConfig
import com.ralrilor.game.pbn.utils.bean.RandomRewardInfo
import com.squareup.moshi.Types

import org.json.JSONObject

object RemoteConfigManager {
    /**
     * The getter is renamed to instanceRef on the JVM because its default name getInstance would
     * clash with the getInstance() function below; both return this same object to Java callers.
     */
    @get:JvmName("instanceRef")
    val instance: RemoteConfigManager
        get() = this

    @JvmStatic
    fun getInstance(): RemoteConfigManager = this


    /**
     * Reads through this getter clamp the stored object itself: any negative gems, magics or bulbs
     * count is set to 0, so a gems value of -5 reads back as 0 and stays 0 on later reads.
     */
    var newUserReward: NewUserRewardInfo = NewUserRewardInfo(100, 2, 2) //新用户奖励
        get() {
            if (field.gems < 0) {
                field.gems = 0
            }

            if (field.magics < 0) {
                field.magics = 0
            }

            if (field.bulbs < 0) {
                field.bulbs = 0
            }

            return field
        }
    var dailyReward: DailyRewardInfo = DailyRewardInfo(1, 2) //每日奖励
    /**
     * Replaced only by loadNormalReward, and only when the parsed config passes isNonNegative().
     */
    private var normalReward =
        NormalRewardInfo(10, 10)
    /**
     * Eight entries by default; loadSignInRewards accepts a remote list only when it also has
     * exactly eight entries, so that loader never changes the size from eight.
     */
    var signInRewards: List<DailyRewardsInfo> = listOf(
        DailyRewardsInfo().apply { rewardsType = "bulb"; rewardsCount = 1 },
        DailyRewardsInfo().apply { rewardsType = "bulb"; rewardsCount = 4 },
        DailyRewardsInfo().apply { rewardsType = "bulb"; rewardsCount = 2 },
        DailyRewardsInfo().apply { rewardsType = "magic"; rewardsCount = 2 },
        DailyRewardsInfo().apply { rewardsType = "bulb"; rewardsCount = 4 },
        DailyRewardsInfo().apply { rewardsType = "magic"; rewardsCount = 2 },
        DailyRewardsInfo().apply { rewardsType = "magic"; rewardsCount = 4 },
        DailyRewardsInfo().apply { rewardsType = "bulb"; rewardsCount = 4 }
    ) //签到奖励
    var doubleRewardConfig: DoubleRewardInfo = DoubleRewardInfo()

    var doubleRewardDialogConfig: DoubleRewardDialogInfo = DoubleRewardDialogInfo() //双倍奖励弹框配置

    var piggyBankConfig: PiggyBankConfig = PiggyBankConfig()

    var homeBanner: HomeBanner = HomeBanner(1, 0, true)

    var achieveHintStyle: Long = 1L //成就样式

    var magicConfig: MagicConfig = MagicConfig()// 获得魔法棒配置

    var rewardUnlockGems: Long = 30L // 奖励图未解锁解锁价格

    var completeColoringTips: CompleteColoringTips =
        CompleteColoringTips() //完成涂色提示配置

    /**
     * Overwritten from magic_limit_times on every applyConfig and returned by magicLimit().
     */
    var magicLimitTimes: Long = 10L

    var completedFilterEnabled: Boolean = true

    var submode2170Enabled: Boolean = false

    /**
     * Only checkCountryInList writes this, and it only ever writes true; nothing in this object
     * sets it back to false.
     */
    var countryMatched: Boolean = false //指定国家数组里 是否有该国家

    var adBannerEnabled: Boolean = false

    /**
     * Null until privilege_price parses successfully; after that it holds a mutable copy of the
     * parsed list.
     */
    var privileges: MutableList<PrivilegeInfo>? = null

    var subsDiscount: String = ""

    var subsItemStyle: SubsItemStyle =
        SubsItemStyle()

    var adIntervalTime: Long = 15L // 广告时间间隔

    var adClickPaintingConfig: AdClickPaintingInfo =
        AdClickPaintingInfo(true, true, true)

    var paintingBackConfig: AdPaintingBackInfo =
        AdPaintingBackInfo(true, false, 0L)

    var paintingContinueCloseConfig: AdPaintingContinueCloseInfo =
        AdPaintingContinueCloseInfo(true, true)

    var popAdCount: Long = 1L

    var notificationCardConfig: NotificationCardConfig = NotificationCardConfig()

    /** The random colour-block reward; all zero (never given) until random_reward_config loads. */
    var randomRewardInfo: RandomRewardInfo = RandomRewardInfo()

    fun magicLimit(): Long = magicLimitTimes

    fun piggyConfig(): PiggyBankConfig = piggyBankConfig

    @JvmName("notificationCardConfigOf")
    fun getNotificationCardConfig(): NotificationCardConfig = notificationCardConfig

    /**
     * Called from the fetchAndActivate completion listener. On success the parsing moves to an IO
     * thread through FetchTask; on failure it only logs, and every field keeps its current value.
     */
    fun onFetchComplete(firebaseRemoteConfig: FirebaseRemoteConfig, task: Task<*>) {
        if (task.isSuccessful) {
            ThreadUtils.executeByIo(FetchTask(firebaseRemoteConfig))
        } else {
            Logger.e("remote_config").e("获得了新用户奖励失败")
        }
    }

    /**
     * doInBackground() applies every key and always returns true. onSuccess() receives that result and ignores it.
     */
    class FetchTask constructor(private val firebaseRemoteConfig: FirebaseRemoteConfig) :
        ThreadUtils.SimpleTask<Boolean?>() {
        override fun onSuccess(result: Boolean?) {

        }

        /**
         * Runs on the worker thread picked by executeByIo, so every field assignment inside
         * applyConfig happens on that thread, not the caller's.
         */
        override fun doInBackground(): Boolean? {
            applyConfig(firebaseRemoteConfig)
            return true
        }
    }

    interface RemoteConfigCallback

    /**
     * Shortcut that always passes isFirst as true.
     */
    fun fetch(remoteConfigCallback: RemoteConfigCallback?) {
        fetchRemoteConfig(remoteConfigCallback, true)
    }

    /**
     * Each call sets a minimum fetch interval of 3600 seconds (one hour) and registers the XML
     * defaults before fetchAndActivate, so keys absent on the server resolve to those defaults;
     * within that hour the client may answer from its cached config instead of the network.
     */
    fun fetchRemoteConfig(remoteConfigCallback: RemoteConfigCallback?, isFirst: Boolean) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task -> onFetchComplete(firebaseRemoteConfig, task) }
    }

    /**
     * Reads click_painting, logs the raw string, and replaces adClickPaintingConfig only when
     * Moshi returns a non-null object; malformed JSON throws, is recorded to Crashlytics, and the
     * old config stays. loadPaintingBack, loadPaintingContinueClose and loadNotificationCard
     * follow the same steps for their own keys.
     */
    fun loadAdClickPainting(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val adClickPaintingJson = firebaseRemoteConfig.getString("click_painting")
            Logger.e("ads_log").e("获取到的 click_painting RC 配置为：$adClickPaintingJson")
            MoshiHolder.moshi.adapter(AdClickPaintingInfo::class.java).fromJson(adClickPaintingJson)
                ?.let { adClickPaintingConfig = it }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    fun loadPaintingBack(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val paintingBackJson = firebaseRemoteConfig.getString("painting_back")
            Logger.e("ads_log").e("获取到的 painting_back RC 配置为：$paintingBackJson")
            MoshiHolder.moshi.adapter(AdPaintingBackInfo::class.java).fromJson(paintingBackJson)
                ?.let { paintingBackConfig = it }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    fun loadPaintingContinueClose(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val paintingContinueCloseJson =
                firebaseRemoteConfig.getString("painting_continue_close")
            Logger.e("ads_log").e("获取到的 painting_continue_close RC 配置为：$paintingContinueCloseJson")
            MoshiHolder.moshi.adapter(AdPaintingContinueCloseInfo::class.java)
                .fromJson(paintingContinueCloseJson)
                ?.let { paintingContinueCloseConfig = it }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    fun loadSignInRewards(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val signInRewardsJson = firebaseRemoteConfig.getString("new_signIn_reward")
            // Moshi needs the element type at runtime to build a list adapter, so the
            // List<DailyRewardsInfo> type is assembled explicitly.
            val listType = Types.newParameterizedType(
                List::class.java, DailyRewardsInfo::class.java
            )
            val register = MoshiHolder.moshi.adapter<List<DailyRewardsInfo>>(
                listType
            ).fromJson(signInRewardsJson)
            // Example: a remote list of 7 entries parses fine but fails this size check, so the
            // eight defaults (or the last accepted eight) remain.
            if (register != null && register.size == 8) {
                signInRewards = register
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Keeps the current dailyReward unless the parsed value passes isValid().
     */
    fun loadDailyReward(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val dailyRewardJson = firebaseRemoteConfig.getString("new_daily_reward")
            val register =
                MoshiHolder.moshi.adapter(DailyRewardInfo::class.java)
                    .fromJson(dailyRewardJson)
            if (register != null && register.isValid()) {
                RemoteConfigManager.dailyReward = register
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun loadNormalReward(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val normalRewardJson =
                firebaseRemoteConfig.getString("normal_coloring_reward_config")
            val register =
                MoshiHolder.moshi.adapter(NormalRewardInfo::class.java)
                    .fromJson(normalRewardJson)
            if (register != null && register.isNonNegative()) {
                normalReward = register
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Assigns only when isAllNonNegative() holds, so a remote reward with any negative count is
     * dropped as a whole rather than reaching the clamping getter.
     */
    fun loadNewUserReward(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val newUserRewardJson =
                firebaseRemoteConfig.getString("new_user_reward")
            val newUserRewardInfo =
                MoshiHolder.moshi.adapter(NewUserRewardInfo::class.java)
                    .fromJson(newUserRewardJson)
            if (newUserRewardInfo != null && newUserRewardInfo.isAllNonNegative()) {
                newUserReward = newUserRewardInfo
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    /**
     * Reads double_reward_config2; the parsed object is kept only if hasIntervalTime() returns
     * true.
     */
    fun loadDoubleReward(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val doubleRewardJson =
                firebaseRemoteConfig.getString("double_reward_config2")
            val doubleLiveInfo =
                MoshiHolder.moshi.adapter(DoubleRewardInfo::class.java)
                    .fromJson(doubleRewardJson)
            if (doubleLiveInfo != null && doubleLiveInfo.hasIntervalTime()) {
                doubleRewardConfig = doubleLiveInfo
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Accepts any non-null parse with no further check; loadRandomReward and loadHomeBanner apply
     * the same rule.
     */
    fun loadDoubleRewardDialog(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val rewardDialogJson =
                firebaseRemoteConfig.getString("double_reward_dialog")
            val doubleDialogInfo =
                MoshiHolder.moshi.adapter(DoubleRewardDialogInfo::class.java)
                    .fromJson(rewardDialogJson)
            if (doubleDialogInfo != null) {
                doubleRewardDialogConfig = doubleDialogInfo
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun loadRandomReward(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val randomRewardJson = firebaseRemoteConfig.getString("random_reward_config")
            MoshiHolder.moshi.adapter(RandomRewardInfo::class.java).fromJson(randomRewardJson)
                ?.let { randomRewardInfo = it }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun loadHomeBanner(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val homeBannerJson = firebaseRemoteConfig.getString("home_banner")
            val register = MoshiHolder.moshi.adapter(HomeBanner::class.java)
                .fromJson(homeBannerJson)
            if (register != null) {
                homeBanner = register
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Looks for the device country code in the countryCode array of leader_board_local. The
     * comparison ignores case, so "us" in the array matches "US" from AppUtils2.getCountryCode().
     * An empty string, a missing or empty array, or no match all leave countryMatched unchanged;
     * invalid JSON is recorded to Crashlytics.
     */
    fun checkCountryInList(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            firebaseRemoteConfig.getString("leader_board_local")?.let { jsonString ->
                if (jsonString.isNotEmpty()) {
                    val jsonObject = JSONObject(jsonString)
                    val countryCodeArray = jsonObject.optJSONArray("countryCode")
                    if (countryCodeArray != null && countryCodeArray.length() > 0) {
                        val currentCountryCode = AppUtils2.getCountryCode()
                        for (index in 0 until countryCodeArray.length()) {
                            if (countryCodeArray.optString(index).equals(
                                    currentCountryCode,
                                    ignoreCase = true
                                )
                            ) {
                                countryMatched = true
                                // Stops at the first match, so the rest of the array is not
                                // scanned.
                                return
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    /**
     * Kept only when the parsed MagicConfig reports isValid; loadPiggyReward applies the same rule
     * to PiggyBankConfig.
     */
    fun loadMagicConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val magicConfigJson =
                firebaseRemoteConfig.getString("magic_config")
            val magicConfigInfo =
                MoshiHolder.moshi.adapter(MagicConfig::class.java)
                    .fromJson(magicConfigJson)
            if (magicConfigInfo != null && magicConfigInfo.isValid) {
                magicConfig = magicConfigInfo
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun loadPiggyReward(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val piggyRewardJson =
                firebaseRemoteConfig.getString("piggy_reward_config")
            val piggyConfigInfo =
                MoshiHolder.moshi.adapter(PiggyBankConfig::class.java)
                    .fromJson(piggyRewardJson)
            if (piggyConfigInfo != null && piggyConfigInfo.isValid) {
                piggyBankConfig = piggyConfigInfo
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Runs the loaders and plain reads in sequence. Each loader catches its own exceptions, so one
     * malformed JSON key does not stop the keys after it. Plain getLong and getBoolean reads are
     * assigned with no range check; a key found neither on the server nor in the XML defaults
     * comes back from Firebase as 0 or false.
     */
    fun applyConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
        Logger.i("拉取remoteConfig成功")
        loadNewUserReward(firebaseRemoteConfig) //初始化新用户奖励
        loadDailyReward(firebaseRemoteConfig) //每日奖励配置
        loadNormalReward(firebaseRemoteConfig) //正常奖励
        loadSignInRewards(firebaseRemoteConfig) //签到奖励
        loadDoubleReward(firebaseRemoteConfig)
        loadDoubleRewardDialog(firebaseRemoteConfig) //双倍奖励弹框配置
        loadPiggyReward(firebaseRemoteConfig)
        loadRandomReward(firebaseRemoteConfig)
        loadHomeBanner(firebaseRemoteConfig)
        achieveHintStyle = firebaseRemoteConfig.getLong("achieve_hint_style") //成就样式
        magicLimitTimes = firebaseRemoteConfig.getLong("magic_limit_times")
        adIntervalTime = firebaseRemoteConfig.getLong("ad_cd_time")
        Logger.e("ads_log").e("获取到的 adIntervalTime RC 配置为：$adIntervalTime")
        loadAdClickPainting(firebaseRemoteConfig)
        loadPaintingBack(firebaseRemoteConfig)
        loadPaintingContinueClose(firebaseRemoteConfig)
        loadNotificationCard(firebaseRemoteConfig)

        subsDiscount = firebaseRemoteConfig.getString("subs_discount")
        firebaseRemoteConfig.getString("drawing_discount")
        val priceStr = firebaseRemoteConfig.getString("privilege_price")
        try {
            //特权订阅价格
            val listType = Types.newParameterizedType(
                List::class.java, PrivilegeInfo::class.java
            )
            // If the JSON parses to null, the !! throws inside this try, so the exception is
            // recorded and privileges keeps its previous value.
            privileges = MoshiHolder.moshi.adapter<List<PrivilegeInfo>>(listType)
                .fromJson(priceStr)!!.toMutableList()

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        checkCountryInList(firebaseRemoteConfig) // 排行榜地区是否匹配


        adBannerEnabled =
            firebaseRemoteConfig.getBoolean("ad_banner") //banner广告  默认不展示.


        submode2170Enabled = firebaseRemoteConfig.getBoolean("submode_2170")
        popAdCount = firebaseRemoteConfig.getLong("key_pop_ad_count")
        completedFilterEnabled = firebaseRemoteConfig.getBoolean("completed_filter")
        rewardUnlockGems = firebaseRemoteConfig.getLong("reward_unlock_gems")
        loadMagicConfig(firebaseRemoteConfig)
        val subsItemStyleJson = firebaseRemoteConfig.getString("subs_item_style")
        try {
            // Unlike the load methods, a null parse here resets subsItemStyle to a fresh
            // SubsItemStyle instead of keeping the previous value.
            subsItemStyle = MoshiHolder.moshi.adapter(SubsItemStyle::class.java)
                .fromJson(subsItemStyleJson) ?: SubsItemStyle()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }


        val completeColoringTipsJson = firebaseRemoteConfig.getString("complete_coloring_tips")
        // Same rule as subsItemStyle: a null parse resets completeColoringTips to a new default
        // instance.
        completeColoringTips = MoshiHolder.moshi.adapter(CompleteColoringTips::class.java)
            .fromJson(completeColoringTipsJson) ?: CompleteColoringTips() //完成涂色提示配置



        Logger.e("remote_config").e("拉取远程 RC 配置成功")


    }

    fun loadNotificationCard(firebaseRemoteConfig: FirebaseRemoteConfig) {
        try {
            val notificationCardJson =
                firebaseRemoteConfig.getString("notification_card_config")
            Logger.e("notification").e("获取到的 notification_card_config RC 配置为：$notificationCardJson")
            MoshiHolder.moshi.adapter(NotificationCardConfig::class.java)
                .fromJson(notificationCardJson)
                ?.let { notificationCardConfig = it }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }
}
