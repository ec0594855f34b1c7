package app.net.dispatch

class AccessKeyCall
constructor(private val repository: AppRepository) {
    // Result is returned as Any, so callers cast it before use.
    suspend operator fun invoke(): Any = repository.api.getAccessKeyInfo()
}
