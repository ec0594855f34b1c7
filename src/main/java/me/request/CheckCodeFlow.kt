/*
 * A suspend action that checks the stored code through dealResp, reporting into checkCodeState.
 */
package me.request

class CheckCodeFlow(
    private val viewModel: MeViewModel,
    private val code: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.dealResp(CheckCancelCodeCall(viewModel.repository, code)::run, viewModel.checkCodeState)
    }
}
