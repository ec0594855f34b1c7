/*
 * Wraps the repository call that fetches a course's group trial data, with the second argument
 * fixed at 0.
 */
package app.course.sync

internal class GroupTrialFetch(
    private val repo: CourseRepository,
    private val courseId: Int,
) {
    suspend operator fun invoke() = repo.api.getGroupTrial(courseId, 0)
}
