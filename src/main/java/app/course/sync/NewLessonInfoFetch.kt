/*
 * Wraps the repository call that fetches new lesson info for one course.
 */
package app.course.sync

internal class NewLessonInfoFetch(
    private val repo: CourseRepository,
    private val courseId: Int,
) {
    suspend operator fun invoke() = repo.api.getNewLessonInfo(courseId)
}
