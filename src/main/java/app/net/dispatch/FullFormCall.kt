/*
 * Turns an upload into a parameterless suspend function: invoke passes the captured URL, form
 * fields and file part, plus viewModel.uploadResult, to viewModel.repository.uploadToOss.
 */
package app.net.dispatch

import okhttp3.RequestBody
import okhttp3.MultipartBody

class FullFormCall
/**
 * Arguments reach uploadToOss in declaration order. Six share type RequestBody, so reordering them
 * still compiles.
 */
constructor(
        private val viewModel: LoginViewModel,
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
        // Nothing is returned here, so callers can only see the outcome through
        // viewModel.uploadResult, which is passed last.
        viewModel.repository.uploadToOss(
                url, key, signature, policy, callback, accessKeyId, successActionStatus, file,
                viewModel.uploadResult
        )
    }
}
