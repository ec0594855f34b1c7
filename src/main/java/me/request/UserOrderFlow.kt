/*
 * Fetches orders through UserOrderLoader and dealResp into orderState, passing pageNum, pageSize
 * and the nullable filter on unchanged.
 */
package me.request

class UserOrderFlow(
    private val viewModel: MeViewModel,
    private val pageNum: Int,
    private val pageSize: Int,
    private val filter: Int?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.dealResp(UserOrderLoader(viewModel.repository, pageNum, pageSize, filter)::run, viewModel.orderState)
    }
}
