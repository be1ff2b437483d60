package app.sync

import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse

/**
 * Implementers receive the full response whenever a stone change is reported.
 */
interface StoneChangeCallback {
    fun onStoneChanged(response: StoneChangeResponse)
}
