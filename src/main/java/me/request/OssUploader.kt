package me.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

class OssUploader(
    private val repository: MeRepository,
    private val fileKey: String,
    private val part1: RequestBody,
    private val part2: RequestBody,
    private val part3: RequestBody,
    private val part4: RequestBody,
    private val part5: RequestBody,
    private val part6: RequestBody,
    private val uploadOptions: MultipartBody.Part
) {
    /**
     * The parts are passed in order part1 to part6, so swapping fields changes the request.
     */
    suspend fun run() = repository.api.uploadToOss(fileKey, part1, part2, part3, part4, part5, part6, uploadOptions)
}
