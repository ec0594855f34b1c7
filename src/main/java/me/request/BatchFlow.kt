package me.request

import U4.B_2
import U4.J_2

class BatchFlow(
    private val viewModel: MeViewModel,
    private val code: String,
    private val firstBody: J_2?,
    private val secondBody: J_2?,
    private val thirdBody: J_2?,
    private val fourthBody: J_2?,
    private val fifthBody: J_2?,
    private val sixthBody: J_2?,
    private val part: B_2?
) {
    suspend fun run() {
        // The six bodies keep their order, and any of them, or part, may be null. All go to
        // OssUploader unchanged, and the result goes into batchState.
        viewModel.repository.dealResp(OssUploader(viewModel.repository, code, firstBody, secondBody, thirdBody, fourthBody, fifthBody, sixthBody, part)::run, viewModel.batchState)
    }
}
