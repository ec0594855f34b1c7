/*
 * A suspend action that runs the cancel-code fetch through dealResp into cancelCodeState.
 */
package me.request

class CancelCodeFlow(
    private val viewModel: MeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.dealResp(CancelCodeCall(viewModel.repository)::run, viewModel.cancelCodeState)
    }
}
