package com.ralrilor.game.pbn.modules.discovery.adapter

import app.sync.GalleryType

/** The kinds of section on the discovery page: the gallery types the list screens receive. */
typealias DiscoveryItemType = GalleryType
