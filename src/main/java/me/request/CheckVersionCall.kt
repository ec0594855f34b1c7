/*
 * Exposes the repository API's version check as a suspend call.
 */
package me.request

class CheckVersionCall(
    private val repository: MeRepository
) {
    suspend fun run() = repository.api.checkVersion()
}
