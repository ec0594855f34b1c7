package vm

import kotlin.coroutines.Continuation

/**
 * Starts a lesson: asks study-start-client for it, the answer lands in stateLiveData (which opens
 * the lesson page). completion is the unused slot the callers pass null for.
 */
class StartLessonBlock(
    private val viewModel: StudySeriesDetailViewModel,
    private val lessonId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.getNewLessonInfo(lessonId, viewModel.stateLiveData)
    }
}
