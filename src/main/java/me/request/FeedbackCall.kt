package me.request

import com.tormetix.module4_me.net.FdReq

class FeedbackCall(
    private val repository: MeRepository,
    private val code: String,
    private val items: List<String>
) {
    /**
     * Combines code and items into one FdReq request body.
     */
    suspend fun run() = repository.api.feedback(FdReq(code, items))
}
