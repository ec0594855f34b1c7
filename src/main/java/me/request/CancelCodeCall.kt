/*
 * Exposes the repository API's cancel-code fetch as a suspend call.
 */
package me.request

class CancelCodeCall(
    private val repository: MeRepository
) {
    suspend fun run() = repository.api.getCancelCode()
}
