package app.sync

import com.ralrilor.game.pbn.modules.fillcolor.viewmodel.CoinViewModel
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.http.StoneChangeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Grants the stones of a finished or daily drawing: the amount comes from today's reward limits
 * (twice it for a doubled reward), is written to the gems ledger (synced later through
 * saveStoneRecord) and added to the user's stone sum. Every step is reported to the callback on Main.
 */
object RewardRepository {
    private const val CODE_NO_REWARD = -1

    suspend fun requestReward(
        actionCode: CoinViewModel.RewardAction,
        coloringEntity: ColoringEntity,
        isDouble: Boolean,
        callback: StoneChangeCallback?
    ) {
        withContext(Dispatchers.Main) { callback?.changeStart() }
        if (!UserSession.isLogin()) {
            withContext(Dispatchers.Main) { callback?.notLogin() }
            return
        }
        val config = RewardLimitManager.rewardLimitCheck
        val base = when (actionCode) {
            CoinViewModel.RewardAction.action_stone_add_draw -> config?.stoneAddByDrawing ?: 0
            CoinViewModel.RewardAction.action_stone_add_daily -> config?.stoneAddByDailyDrawing ?: 0
            else -> 0
        }
        if (config == null || base <= 0) {
            withContext(Dispatchers.Main) { callback?.changeFail(CODE_NO_REWARD) }
            return
        }
        val amount = if (isDouble) base * 2 else base
        GemLedger.insertRecord(amount, UserSession.uid, actionCode.name, drawingUid = coloringEntity.coloringId)
        UserSession.editUserInfo { it.coin += amount }
        val response = StoneChangeResponse().apply {
            currentStoneSum = UserSession.credit
            actionSuccess = true
        }
        withContext(Dispatchers.Main) { callback?.onStoneChanged(response) }
    }
}
