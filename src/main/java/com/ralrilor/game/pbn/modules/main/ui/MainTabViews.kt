package com.ralrilor.game.pbn.modules.main.ui

import com.ralrilor.game.pbn.databinding.ActivityMainBinding

/*
 * The main screen's views under the names MainActivity gives them. ActivityMainBinding names them
 * by position; the click handler's ids tell which is which (icon, title, background and bottom
 * marker of each tab).
 */
internal val ActivityMainBinding.viewPager get() = pager
internal val ActivityMainBinding.tvNewEvent get() = blTextView

internal val ActivityMainBinding.ivDaily get() = imageFilterOne
internal val ActivityMainBinding.tvDaily get() = textViewOne
internal val ActivityMainBinding.viewExploreBg get() = viewTwo
internal val ActivityMainBinding.ivDailyBottom get() = blViewOne

internal val ActivityMainBinding.ivEvents get() = imageFilterTwo
internal val ActivityMainBinding.tvEvents get() = textViewTwo
internal val ActivityMainBinding.viewEventsBg get() = viewOne
internal val ActivityMainBinding.ivEventsBottom get() = blViewTwo

internal val ActivityMainBinding.ivGallery get() = imageFilterThree
internal val ActivityMainBinding.tvGallery get() = textViewThree
internal val ActivityMainBinding.viewGalleryBg get() = viewThree
internal val ActivityMainBinding.ivGalleryBottom get() = blViewThree

internal val ActivityMainBinding.ivMyWork get() = imageFilterFour
internal val ActivityMainBinding.tvMyWork get() = textViewFour
internal val ActivityMainBinding.viewMineBg get() = viewFour
internal val ActivityMainBinding.ivMyWorkBottom get() = blViewFour
