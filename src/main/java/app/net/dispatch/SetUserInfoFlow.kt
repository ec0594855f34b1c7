package app.net.dispatch

class SetUserInfoFlow
/**
 * gradeId and subjectId may be null; both go to setUserInfo as is, without defaults.
 */
constructor(private val viewModel: LoginViewModel, private val nickname: String, private val sex: Int, private val avatar: String, private val gradeId: Int?, private val subjectId: Int?) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.setUserInfo(
                nickname, sex, avatar, gradeId, subjectId, viewModel.gradeSubjectResult
        )
    }
}
