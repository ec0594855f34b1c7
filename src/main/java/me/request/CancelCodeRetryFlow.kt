/*
 * Same fetch as CancelCodeFlow, but dealResp reports into cancelCodeRetryState instead.
 */
package me.request

class CancelCodeRetryFlow(
    private val viewModel: MeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.dealResp(CancelCodeCall(viewModel.repository)::run, viewModel.cancelCodeRetryState)
    }
}
