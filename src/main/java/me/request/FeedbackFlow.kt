package me.request

class FeedbackFlow(
    private val viewModel: MeViewModel,
    private val content: String,
    private val urls: List<String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Passes content and urls on unchanged; the outcome is reported through feedbackState.
        viewModel.repository.dealResp(FeedbackCall(viewModel.repository, content, urls)::run, viewModel.feedbackState)
    }
}
