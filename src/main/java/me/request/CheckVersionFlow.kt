package me.request

class CheckVersionFlow(
    private val viewModel: MeViewModel
) {
    suspend fun run() {
        // The version check result reaches checkVersionState through dealResp.
        viewModel.repository.dealResp(CheckVersionCall(viewModel.repository)::run, viewModel.checkVersionState)
    }
}
