/*
 * Lists the ways a player receives props, each mapped to the action name string recorded for it.
 * Every name is distinct, so a name string identifies exactly one constant.
 */
package com.ralrilor.game.pbn.modules.user

enum class PropRewardAction(val actionName: String) {
    LocalZeroPadding("local_zero_padding"),


    WatchAd("action_prop_add_ad"),
    CompleteDaily("action_prop_add_daily"),
    /**
     * Doubled rewards have action names of their own, separate from the base action they double.
     */
    CompleteDailyDouble("action_prop_add_daily_double"),
    CompleteActivityReward("action_complete_activity_reward"),
    DailyBonus("action_daily_check_in"),
    DailyBonusDouble("action_daily_check_in_double"),
    Achievement("action_prop_achievement"),
    AchievementDouble("action_prop_achievement_double"),
    DoubleReward("action_prop_double_reward"),
    VipSubscribeReward("action_vip_first_prop_reward"),
    VipDailyReward("action_vip_daily_prop_reward"),
    PurchasePass("action_prop_add_pass"),
    Special("action_prop_add_special"),


    ReceiveGift("action_receive_props_pack"),
    PurchaseMagicProps("action_buy_props_magic"),
    PurchasePromptProps("action_buy_prop_bulb"),
    MatchGameProps("action_match_game_reward"),
    DailyChallengeProps("action_daily_challenge_reward"),
    PropSpecialOffer("action_buy_special_offer"),
    ColoringComplete("action_prop_coloring_complete"),
    ColoringCompleteDouble("action_prop_coloring_complete_double"),
    PurchaseMagic("action_buy_limit_magic_pack"),
    PurchaseGift("action_buy_props_pack"),
    ;
}
