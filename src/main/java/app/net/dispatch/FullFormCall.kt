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
        private val key: String,
        private val param1: RequestBody,
        private val param2: RequestBody,
        private val param3: RequestBody,
        private val param4: RequestBody,
        private val param5: RequestBody,
        private val param6: RequestBody,
        private val param7: MultipartBody.Part
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository.uploadToOss(
                key, param1, param2, param3, param4, param5, param6, param7,
                viewModel.uploadResult
        )
    }
}
