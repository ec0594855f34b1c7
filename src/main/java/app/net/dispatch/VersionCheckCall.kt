package app.net.dispatch

class VersionCheckCall
constructor(private val repository: AppRepository) {
    // checkVersion's result is widened to Any, so callers must cast it.
    suspend operator fun invoke(): Any = repository.api.checkVersion()
}
