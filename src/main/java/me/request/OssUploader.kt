package me.request

import U4.B_2
import U4.J_2

class OssUploader(
    private val repository: MeRepository,
    private val fileKey: String,
    private val part1: J_2,
    private val part2: J_2,
    private val part3: J_2,
    private val part4: J_2,
    private val part5: J_2,
    private val part6: J_2,
    private val uploadOptions: B_2
) {
    /**
     * The parts are passed in order part1 to part6, so swapping fields changes the request.
     */
    suspend operator fun invoke() = repository.meApi.uploadToOss(fileKey, part1, part2, part3, part4, part5, part6, uploadOptions)
}
