/*
 * Lists the actions that add or spend gems. GemEntity stores a constant's name as text in
 * actionCode and compares against these names to choose its label, so renaming a constant stops
 * stored codes from matching.
 */
package com.ralrilor.game.pbn.modules.gem.db

/**
 * 宝石来源行为
 */
enum class StoneAction {
    /**
     * Each constant has its own branch in GemEntity.actionText. A constant added without one gets
     * the generic other label.
     */
    action_sum_history,
    action_stone_album,
    action_stone_add_daily,
    action_stone_add_draw,
    action_stone_drawing,
    action_stone_add_clock_in,
    action_stone_add_new_user,
    action_stone_add_vip_daily,
    action_stone_add_purchase,
    action_stone_add_become_vip,
    action_stone_add_stamp,
    action_stone_add_login,
    action_stone_add_watchad,
    action_stone_add_special,
    action_stone_use_heart,
    action_stone_create_team,
    action_stone_heart_help,
    action_stone_buy_unlimit_magic_pack,
    action_stone_buy_unlimit_bulb_pack,
    action_stone_buy_props_pack,
    action_stone_buy_no_ad,
    action_stone_buy_bulb,
    action_stone_buy_magic,
    action_stone_add_dialog,
    action_activity_consume,//消耗
    action_puzzle_consume,//消耗
    action_activity_first_reward,
    action_activity_reward,
    action_puzzle_reward,
    action_match_game_reward,
    action_match_game_consume,
    action_piggy_bank,
    action_daily_challenge_reward,
    action_daily_challenge_consume,
    action_buy_special_offer;

}
