package me.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

class OssUploadFlow(
    private val viewModel: MeViewModel,
    private val url: String,
    private val key: RequestBody,
    private val signature: RequestBody,
    private val policy: RequestBody,
    private val callback: RequestBody,
    private val accessKeyId: RequestBody,
    private val successActionStatus: RequestBody,
    private val file: MultipartBody.Part
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The six bodies keep their order. All go to OssUploader unchanged, and the result goes
        // into ossUploadState.
        viewModel.repository.dealResp(OssUploader(viewModel.repository, url, key, signature, policy, callback, accessKeyId, successActionStatus, file)::run, viewModel.ossUploadState)
    }
}
