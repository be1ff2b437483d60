/*
 * An ObjectBox record of one gem change: its amount, the user, the action code and the related
 * drawing, album, stamp and action uids, plus sync state. Values are read back through three
 * derived properties. isSummary turns the string flag into a boolean. actionText maps actionCode
 * to a localized label by matching StoneAction names. compositeKey joins the action code and the
 * uids into one string.
 */
package com.ralrilor.game.pbn.modules.gem.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.sync.s
import com.ralrilor.game.pbn.R

/**
 * With ObjectBox, an id of 0 marks the object as new, so the store assigns an id when it is first
 * put.
 */
@Entity
class GemEntity(@Id var id: Long = 0) {

    var dataId: String = ""
    var stoneAdd = 0
    var receiveTimestamp: Long = 0
    var userId: String = ""
    var actionCode: String = ""
    var drawingUid: String = ""
    var albumUid: String = ""
    var stampUid: String = ""
    var actionUid: String = ""
    /**
     * Kept as text; only the exact value "1" makes isSummary true, and any other value, including
     * empty, reads as false.
     */
    var isSumData = "0"

    val isSummary: Boolean
        get() = isSumData == "1"

    /**
     * The shown code only stores isSync and syncTimestamp and never reads them.
     */
    var isSync = false
    var syncTimestamp: Long = 0

    /**
     * The match is against enum names as plain strings, so actionCode must hold a name exactly,
     * case included. An empty or unknown code falls through to the generic other label.
     */
    val actionText: String
        get() = when (actionCode) {
            // The history summary action is labelled with the first-start text, not a summary
            // text.
            StoneAction.action_sum_history.name -> R.string.first_start_app.s()
            StoneAction.action_stone_add_new_user.name -> R.string.each_new_user.s()
            StoneAction.action_stone_add_daily.name -> R.string.daily_opening.s()
            StoneAction.action_stone_add_draw.name -> R.string.draw.s()
            StoneAction.action_stone_add_clock_in.name -> R.string.daily_clock.s()
            StoneAction.action_stone_add_vip_daily.name -> R.string.vip_daily_opening.s()
            StoneAction.action_stone_add_purchase.name -> R.string.coins_purchase.s()
            StoneAction.action_stone_add_become_vip.name -> R.string.purchase_purchase.s()
            StoneAction.action_stone_add_stamp.name -> R.string.gem_calendar.s()
            StoneAction.action_stone_use_heart.name -> R.string.heart_used.s()
            StoneAction.action_stone_create_team.name -> R.string.create_team.s()
            StoneAction.action_stone_add_login.name -> R.string.login_reward.s()
            StoneAction.action_stone_add_watchad.name -> R.string.video_watching.s()
            StoneAction.action_stone_add_special.name -> R.string.special_offers_purchase.s()
            StoneAction.action_stone_album.name -> R.string.complete_album.s()
            StoneAction.action_stone_drawing.name -> R.string.complete_image.s()
            StoneAction.action_stone_add_dialog.name -> R.string.extra_save_reward.s()
            StoneAction.action_activity_first_reward.name -> R.string.reward_for_first_place.s()
            StoneAction.action_activity_reward.name -> R.string.activity_ranking_reward.s()
            StoneAction.action_match_game_reward.name -> R.string.match_ranking_reward.s()
            StoneAction.action_daily_challenge_reward.name -> R.string.daily_team_challenge_ranking_reward.s()
            StoneAction.action_piggy_bank.name -> R.string.piggy_bank_claim.s()
            StoneAction.action_stone_heart_help.name -> R.string.heart_help.s()
            StoneAction.action_puzzle_reward.name -> R.string.kid_ranking_reward.s()
            StoneAction.action_activity_consume.name -> R.string.activity_ranking_buy.s()
            StoneAction.action_puzzle_consume.name -> R.string.kid_ranking_buy.s()
            StoneAction.action_match_game_consume.name -> R.string.match_ranking_buy.s()
            StoneAction.action_daily_challenge_consume.name -> R.string.daily_team_challenge_ranking_buy.s()
            StoneAction.action_stone_buy_magic.name -> R.string.magic_items_purchase.s()
            StoneAction.action_stone_buy_bulb.name -> R.string.bulb_item_purchase.s()
            StoneAction.action_stone_buy_no_ad.name -> R.string.no_ads_purchase.s()
            StoneAction.action_stone_buy_props_pack.name -> R.string.props_pack_purchase.s()
            StoneAction.action_stone_buy_unlimit_bulb_pack.name -> R.string.unlimted_bulb_1h.s()
            StoneAction.action_stone_buy_unlimit_magic_pack.name -> R.string.unlimted_magic_1h.s()
            StoneAction.action_buy_special_offer.name -> R.string.buy_special_offer.s()
            else -> R.string.other.s()
        }


    /**
     * For actionCode action_stone_drawing with drawingUid d1 and every other uid empty, the result
     * is action_stone_drawing_d1___. Empty parts still add their underscore, so each field keeps
     * its position.
     */
    val compositeKey: String
        get() = "${actionCode}_${drawingUid}_${albumUid}_${stampUid}_${actionUid}"

}
