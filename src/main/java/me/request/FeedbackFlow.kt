package me.request

class FeedbackFlow(
    private val viewModel: MeViewModel,
    private val code: String,
    private val items: List<String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Passes code and items on unchanged; the outcome is reported through feedbackState.
        viewModel.repository.dealResp(FeedbackCall(viewModel.repository, code, items)::run, viewModel.feedbackState)
    }
}
