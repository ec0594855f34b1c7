/*
 * A suspend action that runs the version check through dealResp into checkVersionState.
 */
package me.request

class CheckVersionFlow(
    private val viewModel: MeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.dealResp(CheckVersionCall(viewModel.repository)::run, viewModel.checkVersionState)
    }
}
