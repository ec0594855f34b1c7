package app.net.dispatch

class GradeCall
constructor(private val repository: AppRepository) {
    // The result is typed Any, so callers cast it themselves.
    suspend operator fun invoke(): Any = repository.api.getGrade()
}
