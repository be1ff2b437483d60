package com.ralrilor.game.pbn.modules.events.ui

import com.ralrilor.game.pbn.databinding.FragmentEventsBinding

/*
 * The events tab's views under the names EventsFragment gives them; FragmentEventsBinding names
 * them by kind and position.
 */
internal val FragmentEventsBinding.pager get() = vp
internal val FragmentEventsBinding.tvTitle get() = text1
internal val FragmentEventsBinding.tvCommunityTitle get() = text2
internal val FragmentEventsBinding.subtitleText get() = text4
internal val FragmentEventsBinding.imageView get() = ivPrize3
internal val FragmentEventsBinding.imageFilter get() = iv1
internal val FragmentEventsBinding.divider get() = vThumbnail1
internal val FragmentEventsBinding.backgroundView get() = vThumbnail2
