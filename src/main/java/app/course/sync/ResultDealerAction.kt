package app.course.sync

/** 新课信息. invoke getNewLessonInfo + dealResp. */
internal class ResultDealerAction(
    private val owner: CourseViewModel,
    private val courseId: Int,
) {
    suspend operator fun invoke() {
        // Same shape as the group trial, but results land in lessonInfoData.
        owner.repo.dealResp({ NewLessonInfoFetch(owner.repo, courseId)() }, owner.lessonInfoData)
    }
}
