package me.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

class BatchFlow(
    private val viewModel: MeViewModel,
    private val code: String,
    private val firstBody: RequestBody,
    private val secondBody: RequestBody,
    private val thirdBody: RequestBody,
    private val fourthBody: RequestBody,
    private val fifthBody: RequestBody,
    private val sixthBody: RequestBody,
    private val part: MultipartBody.Part
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The six bodies keep their order. All go to OssUploader unchanged, and the result goes
        // into batchState.
        viewModel.repository.dealResp(OssUploader(viewModel.repository, code, firstBody, secondBody, thirdBody, fourthBody, fifthBody, sixthBody, part)::run, viewModel.batchState)
    }
}
