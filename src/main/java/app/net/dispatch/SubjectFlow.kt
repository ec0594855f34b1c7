package app.net.dispatch

/**
 * Each invoke runs a fresh subject request, paired with viewModel.subjectData.
 */
class SubjectFlow
constructor(private val viewModel: LoginViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository
                .getSubject(viewModel.subjectData)
    }
}
