package app.net.dispatch

class PhaseCall
constructor(private val repository: AppRepository) {
    // getPhase's result comes back as Any, so callers must cast it.
    suspend operator fun invoke(): Any = repository.api.getPhase()
}
