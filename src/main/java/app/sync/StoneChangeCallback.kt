package app.sync

import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse

/**
 * Implementers receive the full response whenever a stone change is reported. A reward request
 * also reports its start, a missing login and a refusal (code); unlocking reports only the change.
 */
interface StoneChangeCallback {
    fun onStoneChanged(response: StoneChangeResponse)

    fun notLogin() {}

    fun changeStart() {}

    fun changeFail(code: Int) {}
}
