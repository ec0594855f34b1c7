package app.net.dispatch

class DetailedCall
/**
 * lower and upper may be null; both go to setUserInfo as is, without defaults.
 */
constructor(private val viewModel: LoginViewModel, private val key: String, private val index: Int, private val text: String, private val lower: Int?, private val upper: Int?) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.setUserInfo(
                key, index, text, lower, upper, viewModel.gradeSubjectResult
        )
    }
}
