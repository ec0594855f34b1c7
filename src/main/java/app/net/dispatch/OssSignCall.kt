package app.net.dispatch

class OssSignCall
constructor(private val repository: AppRepository) {
    // Returns getOssSign's result as Any, so callers must cast it.
    suspend operator fun invoke(): Any = repository.api.getOssSign()
}
