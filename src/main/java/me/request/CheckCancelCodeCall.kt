/*
 * Sends the given code to the API's cancel-code check, wrapped in CheckReq.
 */
package me.request

import com.tormetix.module4_me.net.CheckReq

class CheckCancelCodeCall(
    private val repository: MeRepository,
    private val code: String
) {
    suspend fun run() = repository.api.checkCancelCode(CheckReq(code))
}
