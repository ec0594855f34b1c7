package me.request

class RespFlow(
    private val viewModel: MeViewModel
) {
    suspend fun run() {
        // Loads user info and delivers the result to userInfoState through dealResp.
        viewModel.repository.dealResp(UserInfoLoader(viewModel.repository)::run, viewModel.userInfoState)
    }
}
