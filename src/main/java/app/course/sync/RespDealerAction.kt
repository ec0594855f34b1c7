package app.course.sync

/** 拉团队试学. invoke getGroupTrial + dealResp. */
internal class RespDealerAction(
    private val owner: CourseViewModel,
    private val courseId: Int,
) {
    suspend operator fun invoke() {
        // The fetch goes to dealResp as a lambda, paired with experienceData.
        owner.repo.dealResp({ GroupTrialFetch(owner.repo, courseId)() }, owner.experienceData)
    }
}
