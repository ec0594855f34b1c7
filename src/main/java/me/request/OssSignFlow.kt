package me.request

class OssSignFlow(
    private val viewModel: MeViewModel
) {
    suspend fun run() {
        // Fetches the sign through dealResp and reports it into ossSignState.
        viewModel.repository.dealResp(OssSignCall(viewModel.repository)::run, viewModel.ossSignState)
    }
}
