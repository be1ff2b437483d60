/*
 * Keeps a ledger of prop records in the local object store, where each PropsEntity row holds a
 * signed change to bulbs (bulbProp) and magic wands (magicProp) for one user id. The reward and
 * consume methods insert one row and then adjust the balances cached in UserSession by the same
 * amounts. syncUserProps and recalculateUserProps rebuild those balances by summing every row of a
 * user. Other methods move rows between a user and UserSession.defaultUid and select rows by their
 * isSync and syncTimestamp state. When BoxStoreHolder.boxStore is null, writes do nothing and
 * reads fall back to an empty list, null or 0.
 */
package com.ralrilor.game.pbn.db

import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.Logger
import app.sync.RemoteConfigManager
import app.sync.UserSession
import app.sync.isToday
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.user.PropConsumeAction
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.user.PropsEntityInfo
import io.objectbox.query.QueryBuilder
import kotlin.math.max

object PropsRepository {
//删除数据
fun removeProps(list: List<PropsEntity>) {
    // Deletes the given rows. When the store is null, nothing is deleted.
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.remove(list)
}

//批量插入数据
fun putProps(props: List<PropsEntity>) {
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.put(props)
}

//将游客账号的数据转到指定用户下
fun transferGuestProps(userId: String) {
    // The user id match ignores case, so every row under the guest uid is reassigned, whatever its
    // letter case.
    val props = BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.query()?.equal(PropsEntityInfo.userIdProperty, UserSession.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find()
    if (props != null) {
        for (prop in props) {
            prop.userId = userId
            // Each moved row is marked unsynced, so getUnconsumedProps will pick it up under its
            // new owner.
            prop.isSync = false
        }
    }
    //更新
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.put(props)
}

//将用户的数据转回游客账号，并重置同步状态
fun resetPropsToGuest(userId: String) {
    val props = BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.query()?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find()
    if (props != null) {
        for (prop in props) {
            prop.userId = UserSession.defaultUid
            // Unlike transferGuestProps, this also clears syncTimestamp, so getPropsValue returns
            // 0 for these rows under the guest id.
            prop.syncTimestamp = 0L
            prop.isSync = false
        }
        BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.put(props)
    }
}

/**
 * 新用户奖励发放
 */
fun grantNewUserReward(userId: String) {
    val conf = RemoteConfigManager.newUserReward
    // Looks for an action_sum_history row of any user, not only this one, so the reward is granted
    // at most once per local store. Only the ledger row is written. UserSession balances change at
    // the next recompute.
    if ((BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
            ?.query()?.equal(PropsEntityInfo.actionCodeProperty, StoneAction.action_sum_history.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()?.find() ?: ArrayList<PropsEntity>()
        ).isEmpty()
    ) {
        val bean = PropsEntity().apply {
            this.userId = userId
            bulbProp = conf.bulbs
            magicProp = conf.magics
            actionCode = StoneAction.action_sum_history.name
            receiveTime = Clock.now()
        }
        BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
            ?.put(bean)
        Logger.tag("remote_config").e("获得了新用户道具及魔法棒奖励了")
    }
}

/**
 * Finds the row written by addPurchasePassProps for the current UserSession.uid, or null if there
 * is none.
 */
fun findPurchasePass(): PropsEntity? {
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.equal(PropsEntityInfo.userIdProperty, UserSession.uid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(PropsEntityInfo.actionCodeProperty, PropRewardAction.PurchasePass.actionName, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.findFirst()
}
/**
 * 按用户查询所有数据
 */
fun getPropsByUser(userId: String): List<PropsEntity> {
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find() ?: ArrayList()
}

/**
 * Returns the rows of both the given user and the guest uid in one list.
 */
fun getPropsForUsers(userId: String): List<PropsEntity> {
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.`in`(
            PropsEntityInfo.userIdProperty,
            arrayOf(userId, UserSession.defaultUid),
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        )
        ?.build()?.find() ?: ArrayList()
}

fun getPropsValue(userId: String): Long {
    // Returns the largest syncTimestamp among the user's rows, or 0L when the user has no rows or
    // the store is null.
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.orderDesc(PropsEntityInfo.syncTimestampProperty)
        ?.build()?.findFirst()?.syncTimestamp ?: 0L
}
/**
 * 查询一个用户下isSumData为1的数据，按接收时间倒序
 */
fun getUnusedProps(userId: String): List<PropsEntity> {
    // isSumData is compared as the string "1" with case ignored. The newest receiveTime comes
    // first.
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(PropsEntityInfo.isSumDataProperty, "1", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.orderDesc(PropsEntityInfo.receiveTimeProperty)
        ?.build()?.find() ?: mutableListOf()
}

/**
 * 查询一个用户下isSumData不为1的数据
 */
fun getActiveProps(userId: String): List<PropsEntity> {
    // notEqual also returns rows whose isSumData is any value other than "1".
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.notEqual(PropsEntityInfo.isSumDataProperty, "1", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find() ?: ArrayList()
}


/**
 * 查询赋予对象来源
 */
fun findMatchingProp(userId: String, actionCode: String, startTime: Long, bulbProp: Int, magicProp: Int, stoneSum: Int): PropsEntity? {
    // Every field must match exactly, including receiveTime against startTime and stone against
    // stoneSum, and the row must have isSumData "1". Only the first match is returned.
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(PropsEntityInfo.actionCodeProperty, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(PropsEntityInfo.receiveTimeProperty, startTime)
        ?.and()
        ?.equal(PropsEntityInfo.bulbPropProperty, bulbProp.toLong())
        ?.and()
        ?.equal(PropsEntityInfo.magicPropProperty, magicProp.toLong())
        ?.and()
        ?.equal(PropsEntityInfo.stoneProperty, stoneSum.toLong())
        ?.and()
        ?.equal(PropsEntityInfo.isSumDataProperty, "1", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.findFirst()
}

/**
 * 根据用户查询动作类型的对象
 */
fun findPropByAction(userId: String, actionCode: String): PropsEntity? {
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(PropsEntityInfo.actionCodeProperty, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.findFirst()
}

/**
 * 根据漫画id查询是否领取过每日奖励
 */
fun findDailyRewardProp(colorId: String, userId: String): PropsEntity? {
    // Matches both the normal and the double daily-reward action for this drawing, so either one
    // counts as already claimed.
    var props = BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.query()?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(PropsEntityInfo.drawingUidProperty, colorId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.`in`(
            PropsEntityInfo.actionCodeProperty,
            arrayOf(PropRewardAction.CompleteDaily.actionName, PropRewardAction.CompleteDailyDouble.actionName),
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        )
        ?.build()?.find() ?: ArrayList<PropsEntity>()
    return props.firstOrNull()
}

//查询用户下未同步的对象，最多取limit条
fun getUnconsumedProps(limit: Long, userId: String): List<PropsEntity> {
    // find(0, limit) reads from offset 0 and returns at most limit unsynced rows of the user, in
    // the store's default order.
    return BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(PropsEntityInfo.isSyncProperty, false)
        ?.build()?.find(0, limit) ?: ArrayList()
}

/**
 * 修复道具订单的逻辑
 */
fun fixPropsState() {
    // For each row, isSync becomes true only if it had a positive syncTimestamp. The timestamp is
    // then reset to 0. Example: a row with syncTimestamp 500 becomes isSync=true with timestamp 0.
    // A row with 0 becomes isSync=false. Each row is stored with its own put.
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()?.build()
        ?.find()?.forEach { data ->
            data.isSync = data.syncTimestamp > 0
            data.syncTimestamp = 0
            BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
                ?.put(data)
        }
}


/**
 * Sums all of the user's rows into balances and also finds the largest syncTimestamp. If a balance
 * is negative, it inserts a padding row that brings the ledger sum back to zero.
 */
fun syncUserProps(userID: String, updateUserInfo: Boolean = true) {
    val user = BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.query()?.equal(PropsEntityInfo.userIdProperty, userID, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()
        ?.find()
    user?.let {
        var magic = 0
        var point = 0
        var lastCountTime = 0L
        var lastMagicValue = 0
        var lastPointValue = 0

        for (vo in it) {
            magic += vo.magicProp
            point += vo.bulbProp
            // lastCountTime starts at 0 here, so it comes only from the rows. Compare
            // recalculateUserProps, which starts from the session value.
            lastCountTime = max(lastCountTime, vo.syncTimestamp)
        }
        //如果余额是负数了，需要插入一条补录数据
        if (magic >= 0 && point >= 0 || lastCountTime == 0L) {
            // With updateUserInfo false and nothing to pad, the method returns without writing
            // anything.
            if (!updateUserInfo) return
            UserSession.updateUserInfo {
                this.magic = magic
                this.point = point
                this.lastCountTime = lastCountTime
            }
            return
        }
        lastMagicValue = magic
        lastPointValue = point
        ///需要补录的类型
        var lastAction = PropRewardAction.LocalZeroPadding.actionName
        //插入本地数据
        val bean = PropsEntity().apply {
            userId = userID
            actionCode = lastAction
            receiveTime = Clock.now()
            syncTimestamp = 0
            isSync = true
        }
        // Example: magic -3 and point 5. The row gets magicProp 3, bulbProp is left unset, and the
        // session receives magic 0 and point 5. The ledger sum for magic is then 0.
        if (magic < 0) {
            bean.magicProp = -magic
            lastMagicValue = 0
        }
        if (point < 0) {
            bean.bulbProp = -point
            lastPointValue = 0
        }
        //余额出现负数的按0填充余额
        if (updateUserInfo) {
            UserSession.updateUserInfo {
                this.magic = lastMagicValue
                this.point = lastPointValue
                this.lastCountTime = lastCountTime
            }
        }
        // The padding row is stored even when updateUserInfo is false. Only the session update is
        // skipped.
        BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
            ?.put(bean)
        return
    }
}

/**
 * 根据用户的全部道具记录重新计算余额
 */
fun recalculateUserProps(userId: String) {
    // Starts from the session's current lastCountTime, so the result is never lower than that
    // value. Unlike syncUserProps, negative sums are written to the session without padding.
    var lastCountTime = UserSession.userInfo.lastCountTime
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.query()?.equal(PropsEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()
        ?.find()
        ?.let {
            var magic = 0
            var point = 0
            for (vo in it) {
                magic += vo.magicProp
                point += vo.bulbProp
                lastCountTime = max(lastCountTime, vo.syncTimestamp)
            }
            UserSession.updateUserInfo {
                this.magic = magic
                this.point = point
                this.lastCountTime = lastCountTime
            }
        }
}

/**
 * The 20 bulbs and 10 wands stored in the row are the same amounts added to the session, so the
 * cached balance and the ledger sum stay equal.
 */
fun addPurchasePassProps() {
    val bean = PropsEntity().apply {
        userId = UserSession.uid
        bulbProp = 20
        magicProp = 10
        actionCode = PropRewardAction.PurchasePass.actionName
        receiveTime = Clock.now()
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    UserSession.updateUserInfo {
        point = point.plus(20)
        magic = magic.plus(10)
    }
}

/**
 * Same pattern as addPurchasePassProps, with 10 bulbs and 5 wands under the Special action.
 */
fun addSpecialProps() {
    val bean = PropsEntity().apply {
        userId = UserSession.uid
        bulbProp = 10
        magicProp = 5
        actionCode = PropRewardAction.Special.actionName
        receiveTime = Clock.now()
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    UserSession.updateUserInfo {
        point = point.plus(10)
        magic = magic.plus(5)
    }
}

/**
 * 数据添加
 * @param point 灯泡数量
 * @param magic 魔法棒数量
 * @param actionName 动作名称 PropRewardAction.[action].name
 */
fun addVipRewardOnce(point: Int, magic: Int, actionName: String, userId: String) {
    // The once-per-day check looks at rows of any user stored under this actionName.
    val first = BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.query()
        ?.equal(PropsEntityInfo.actionCodeProperty, actionName, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()
        ?.find()
    // Any row under this action whose receiveTime falls on today ends the method early, with
    // nothing written. The row's user is not checked.
    if (first != null) {
        for (entity in first) {
            if (entity.receiveTime.isToday()) {
                return
            }
        }
    }
    //插入本地数据
    val bean = PropsEntity().apply {
        // The new row is stored under the given userId. The session balance is raised by the same
        // point and magic.
        this.userId = userId
        bulbProp = point
        magicProp = magic
        actionCode = actionName
        receiveTime = Clock.now()
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)

    UserSession.updateUserInfo {
        this.point = this.point.plus(point)
        this.magic = this.magic.plus(magic)
    }
}

/**
 * 完成每日任务的奖励
 * @param colorId 漫画的服务端id
 * @param isDoubleAd 是否为双倍
 * @param point 灯泡数量
 * @param magic 魔法棒数量
 */
fun recordDailyReward(userId: String, magic: Int, point: Int, colorId: String, isDoubleAd: Boolean) {
    //插入一条消费的记录逻辑
    val bean = PropsEntity().apply {
        this.userId = userId
        magicProp = magic
        bulbProp = point
        // The action code records whether the reward was doubled. findDailyRewardProp accepts
        // either code.
        actionCode = if (isDoubleAd) PropRewardAction.CompleteDailyDouble.actionName else PropRewardAction.CompleteDaily.actionName
        receiveTime = Clock.now()
        drawingUid = colorId
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    UserSession.updateUserInfo {
        this.magic = this.magic.plus(magic)
        this.point = this.point.plus(point)
    }
}

fun recordActivityReward(userId: String, activityId: String, colorId: String, magic: Int, point: Int) {
    val bean = PropsEntity().apply {
        this.userId = userId
        magicProp = magic
        bulbProp = point
        // Both ids go into drawingUid joined by "|". For example, activity "a1" and color "c9"
        // give "a1|c9".
        this.drawingUid = "$activityId|$colorId"
        receiveTime = Clock.now()
        actionCode = PropRewardAction.CompleteActivityReward.actionName
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    UserSession.updateUserInfo {
        this.magic = this.magic.plus(magic)
        this.point = this.point.plus(point)
    }
}

/**
 * 完成了对局的奖励
 * @param magic 魔法棒数量
 * @param activityId  对局id
 * @param userId  用户id
 * @param bulbProp 灯泡的数量
 */
fun recordMatchReward(userId: String, activityId: String, magic: Int, bulbProp: Int, startTime: Long) {
    //插入一条消费的记录逻辑
    val bean = PropsEntity().apply {
        this.userId = userId
        magicProp = magic
        this.bulbProp = bulbProp
        actionCode = PropRewardAction.MatchGameProps.actionName
        // receiveTime is the caller's startTime rather than Clock.now(), so the row's time equals
        // the value the caller supplies.
        receiveTime = startTime
        drawingUid = activityId
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    UserSession.updateUserInfo {
        this.magic = this.magic.plus(magic)
        this.point = this.point.plus(bulbProp)
    }
}

/**
 * 每日限时任务完成奖励
 * @param activityId 任务id
 * @param userId  用户id
 * @param bulbProp 灯泡的数量
 * @param magic 魔法棒数量
 */
fun recordDailyChallengeReward(userId: String, activityId: String, magic: Int, bulbProp: Int, timestamp: Long) {
    val bean = PropsEntity().apply {
        this.userId = userId
        magicProp = magic
        this.bulbProp = bulbProp
        actionCode = PropRewardAction.DailyChallengeProps.actionName
        // As in recordMatchReward, receiveTime is the caller's timestamp, not the current time.
        receiveTime = timestamp
        drawingUid = activityId
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    UserSession.updateUserInfo {
        this.magic = this.magic.plus(magic)
        this.point = this.point.plus(bulbProp)
    }
}

/**
 * 使用了道具，需要加一条消耗记录
 */
fun consumeMagicProp(colorId: String, userId: String) {
    //插入一条消费的记录逻辑
    val bean = PropsEntity().apply {
        this.userId = userId
        // A consumption row holds -1 wand and no bulb change. The session magic is lowered by 1 to
        // match. Neither value is clamped at zero here.
        magicProp = -1
        actionCode = PropConsumeAction.PropConsume.actionName
        receiveTime = Clock.now()
        drawingUid = colorId
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    UserSession.updateUserInfo {
        magic = magic.minus(1)
    }
}

fun consumeBulbProp(colorId: String, userId: String) {
    //插入一条消费的记录逻辑
    val bean = PropsEntity().apply {
        this.userId = userId
        // A bulb consumption row holds -1 bulb. The session point is lowered by 1.
        bulbProp = -1
        actionCode = PropConsumeAction.PropConsume.actionName
        receiveTime = Clock.now()
        drawingUid = colorId
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    UserSession.updateUserInfo {
        point = point.minus(1)
    }
}

/**
 * Records only a magic change. bulbProp stays at the entity's default. The session is updated only
 * when updateUserInfo is true.
 */
fun recordStepReward(magic: Int, action: PropRewardAction, colorId: String, updateUserInfo: Boolean, userId: String) {
    val bean = PropsEntity().apply {
        this.userId = userId
        magicProp = magic
        actionCode = action.actionName
        receiveTime = Clock.now()
        drawingUid = colorId
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    if (updateUserInfo) {
        UserSession.updateUserInfo {
            this.magic = this.magic.plus(magic)
        }
    }
}

/**
 * 根据用户添加奖励记录
 */
fun addActionRecord(bulbPoint: Int, magic: Int, actionName: String, userId: String) {
    //插入一条消费的记录逻辑
    val bean = PropsEntity().apply {
        // Writes the row without touching UserSession, so the cached balances reflect it only
        // after syncUserProps or recalculateUserProps runs.
        this.userId = userId
        bulbProp = bulbPoint
        magicProp = magic
        actionCode = actionName
        receiveTime = Clock.now()
        // drawingUid is explicitly empty here, where the other record methods store a drawing or
        // activity id.
        drawingUid = ""
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
}

/**
 * Counterpart of recordStepReward for bulbs: it sets only bulbProp and adds it to point only when
 * updateUserInfo is true.
 */
fun recordActionReward(bulbPoint: Int, action: PropRewardAction, colorId: String, updateUserInfo: Boolean, userId: String) {
    //插入一条消费的记录逻辑
    val bean = PropsEntity().apply {
        this.userId = userId
        bulbProp = bulbPoint
        actionCode = action.actionName
        receiveTime = Clock.now()
        drawingUid = colorId
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)
    if (updateUserInfo) {
        UserSession.updateUserInfo {
            point = point.plus(bulbPoint)
        }
    }
}

/**
 * Records both amounts under the given action and always applies them to the session balances. No
 * drawing id is stored.
 */
fun recordActionProps(userId: String, magicPoint: Int, bulbPoint: Int, action: PropRewardAction) {
    //插入一条消费的记录逻辑
    val bean = PropsEntity().apply {
        this.userId = userId
        magicProp = magicPoint
        bulbProp = bulbPoint
        actionCode = action.actionName
        receiveTime = Clock.now()
    }
    BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)
        ?.put(bean)

    UserSession.updateUserInfo {
        magic = magic.plus(magicPoint)
        point = point.plus(bulbPoint)
    }
}
}
