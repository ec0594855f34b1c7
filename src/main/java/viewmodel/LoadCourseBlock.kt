package viewmodel

import kotlin.coroutines.Continuation

/**
 * Loads the courses on sale into courseDetailLD behind the loading dialog. completion is the
 * unused slot the callers pass null for.
 */
class LoadCourseBlock(
    private val viewModel: StudyCourseViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loadingLD.postValue(true)
        viewModel.postEnd(viewModel.repository.getCourseInfo(viewModel.courseDetailLD))
    }
}
