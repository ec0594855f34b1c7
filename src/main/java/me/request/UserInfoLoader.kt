/*
 * Fetches user info by calling getUserInfo on the repository's api and returns its result
 * unchanged.
 */
package me.request

internal class UserInfoLoader(private val repository: MeRepository) {
    suspend fun run() = repository.api.getUserInfo()
}
