package me.request

import com.tormetix.module4_me.net.FdReq

class FeedbackCall(
    private val repository: MeRepository,
    private val content: String,
    private val urls: List<String>
) {
    /**
     * Combines content and urls into one FdReq request body.
     */
    suspend fun run() = repository.api.feedback(FdReq(content, urls))
}
