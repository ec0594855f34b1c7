package viewmodel

import kotlin.coroutines.Continuation

/**
 * Checks the order (pay/check) into payLD; the pay loading dialog shown before it closes on the
 * finish, fail or error stream. completion is the unused slot the callers pass null for.
 */
class PayOrderBlock(
    private val viewModel: StudyCourseViewModel,
    private val orderCode: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.postEnd(viewModel.repository.checkPay(orderCode, viewModel.payLD))
    }
}
