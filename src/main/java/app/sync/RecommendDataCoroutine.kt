package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlinx.coroutines.CoroutineScope

/** Loads the pictures recommended after [entity] on the view model's scope. */
class RecommendDataCoroutine(
    private val userId: String,
    private val entity: ColoringEntity,
    private val viewModel: FillColorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getRecommendData(userId, entity)
    }
}
