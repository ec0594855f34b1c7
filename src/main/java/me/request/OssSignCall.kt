/*
 * Exposes the repository API's getOssSign request as a suspend call.
 */
package me.request

class OssSignCall(
    private val repository: MeRepository
) {
    suspend fun run() = repository.api.getOssSign()
}
