/*
 * Creates a new HomeBannerAdapter with its own empty mutable list on every call, so no two
 * adapters share a list.
 */
package com.ralrilor.game.pbn.modules.home.ui

import com.ralrilor.game.pbn.modules.home.adapter.HomeBannerAdapter

object BannerAdapterFactory : () -> HomeBannerAdapter {
    override fun invoke(): HomeBannerAdapter = HomeBannerAdapter(mutableListOf())
}
