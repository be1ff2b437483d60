package app.sync

/**
 * Declaration order fixes each ordinal, so reordering or inserting entries changes existing
 * ordinals.
 */
enum class RecordType {
    TYPE_COLOR_RECORD,
    TYPE_PROP_RECORD,//道具
    TYPE_UnLock_RECORD,//解锁图片
    TYPE_Gems_RECORD,//钻石
    TYPE_ClockIn_RECORD,//签到
    TYPE_ACHIEVEMENT_RECORD,//成就奖励
    TYPE_WELFARE_COLOR, // 福利中心领取钻石记录
    TYPE_EVENTS_RECORD, //活动
    TYPE_STAGE_RECORD,
    TYPE_PRIVILEGE_RECORD,//特权礼包
    TYPE_PUZZLE_RECORD,//谜语
    TYPE_SUBSCRIBE_RECORD,// 订阅
    TYPE_PIGGY_RECORD, // 钻石存钱罐记录
    TYPE_COLLECTION_RECORD; // 图集奖励
}
