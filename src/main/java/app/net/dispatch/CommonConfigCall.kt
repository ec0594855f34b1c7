package app.net.dispatch

class CommonConfigCall
constructor(private val repository: AppRepository) {
    // getCommonConfig's result comes back as Any, so callers must cast it.
    suspend operator fun invoke(): Any = repository.api.getCommonConfig()
}
