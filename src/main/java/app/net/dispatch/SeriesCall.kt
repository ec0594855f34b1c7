package app.net.dispatch

class SeriesCall
constructor(private val repository: AppRepository) {
    // getSeries is always called with the fixed argument 1, whatever the caller.
    suspend operator fun invoke(): Any = repository.api.getSeries(1)
}
