package me.request

class CancelCodeRetryFlow(
    private val viewModel: MeViewModel
) {
    suspend fun run() {
        // Reuses CancelCodeCall; only the target state differs from CancelCodeFlow.
        viewModel.repository.dealResp(CancelCodeCall(viewModel.repository)::run, viewModel.cancelCodeRetryState)
    }
}
