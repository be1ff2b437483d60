package com.ralrilor.game.pbn.modules.activity.ui

/**
 * The contest reward that the contest screen offers once: the coins it grants.
 */
class CoinRewardInfo(val coinAmount: Int)
