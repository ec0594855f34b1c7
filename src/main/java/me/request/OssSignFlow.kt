/*
 * A suspend action that passes the getOssSign request to dealResp with ossSignState.
 */
package me.request

class OssSignFlow(
    private val viewModel: MeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.dealResp(OssSignCall(viewModel.repository)::run, viewModel.ossSignState)
    }
}
