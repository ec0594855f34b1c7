package vm

import kotlin.coroutines.Continuation

/**
 * Fetches one page of the series' lessons into listLiveData. completion is the unused slot the
 * callers pass null for.
 */
class FetchSeriesLessons(
    private val viewModel: StudySeriesDetailViewModel,
    private val seriesId: Int,
    private val page: Int,
    private val count: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.getLessonMix(seriesId, page, count, viewModel.listLiveData)
    }
}
