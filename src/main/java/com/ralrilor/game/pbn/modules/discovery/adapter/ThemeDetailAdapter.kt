/*
 * Gallery adapter reused unchanged for a theme's detail list.
 */
package com.ralrilor.game.pbn.modules.discovery.adapter

import com.ralrilor.game.pbn.modules.home.adapter.GalleryAdapter

class ThemeDetailAdapter : GalleryAdapter()
