package me.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

class OssUploader(
    private val repository: MeRepository,
    private val url: String,
    private val key: RequestBody,
    private val signature: RequestBody,
    private val policy: RequestBody,
    private val callback: RequestBody,
    private val accessKeyId: RequestBody,
    private val successActionStatus: RequestBody,
    private val file: MultipartBody.Part
) {
    /**
     * Passed in the order uploadToOss declares them, so swapping fields changes the request.
     */
    suspend fun run() = repository.api.uploadToOss(url, key, signature, policy, callback, accessKeyId, successActionStatus, file)
}
