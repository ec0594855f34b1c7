package me.request

class UserOrderLoader(
    private val repository: MeRepository,
    private val pageNum: Int,
    private val pageSize: Int,
    private val filter: Int?
) {
    /**
     * filter (the order status) may be null and is passed on unchanged.
     */
    suspend fun run() = repository.api.getUserOrder(pageNum, pageSize, filter)
}
