/*
 * A suspend action that hands UserInfoLoader's run to dealResp, reporting into userInfoState.
 */
package me.request

class UserInfoFlow(
    private val viewModel: MeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.dealResp(UserInfoLoader(viewModel.repository)::run, viewModel.userInfoState)
    }
}
