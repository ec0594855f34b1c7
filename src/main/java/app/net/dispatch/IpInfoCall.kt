package app.net.dispatch

class IpInfoCall
constructor(private val repository: AppRepository) {
    // getIPInfo's result is widened to Any, so callers must cast it.
    suspend operator fun invoke(): Any = repository.api.getIPInfo()
}
