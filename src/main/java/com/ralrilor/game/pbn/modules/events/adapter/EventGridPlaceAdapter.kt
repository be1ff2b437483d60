/*
 * convert is empty, so each cell only shows the static layout inflated from
 * ItemEventGridPlaceBinding, whatever event item it holds.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemEventGridPlaceBinding
import com.ralrilor.game.pbn.modules.events.http.EventEntity

class EventGridPlaceAdapter : BaseBindingQuickAdapter<EventEntity<String>, ItemEventGridPlaceBinding>(ItemEventGridPlaceBinding::inflate) {

    override fun convert(holder: BindingQuickHolder, item: EventEntity<String>) {
    }
}
