package me.request

class UserOrderLoader(
    private val repository: MeRepository,
    private val userId: Int,
    private val pageNum: Int,
    private val pageSize: Int?
) {
    /**
     * pageSize may be null and is passed on unchanged.
     */
    suspend fun run() = repository.api.getUserOrder(userId, pageNum, pageSize)
}
