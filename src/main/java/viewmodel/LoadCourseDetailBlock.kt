package viewmodel

import kotlin.coroutines.Continuation

/**
 * Loads one page of the course list into resListLD. Page 1 covers the screen with the loading
 * dialog; later pages show the list's loading row. The list call takes the course and the page
 * only: categoryId, sortOrder and keyword are not sent. completion is the unused slot the callers
 * pass null for.
 */
class LoadCourseDetailBlock(
    private val viewModel: StudyCourseViewModel,
    private val courseId: Int,
    private val categoryId: Int,
    private val page: Int,
    private val pageSize: Int,
    private val sortOrder: Int,
    private val keyword: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (page == 1) viewModel.loadingLD.postValue(true) else viewModel.lazyLoadLD.postValue(true)
        val resp = viewModel.repository.getCourseList(courseId, page, pageSize, viewModel.resListLD)
        viewModel.postEnd(resp)
        // For example 25 courses at 10 a page are all shown after page 3.
        val data = resp?.data
        if (resp?.code == 0 && data != null && page * pageSize >= data.total) {
            viewModel.fullScreenLD.postValue(true)
        }
    }
}
