package app.inject

import app.course.sync.CourseRepository
import app.course.sync.CourseViewModel
import com.tormetix.module1_coursecenter.net.CourseApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * The declarations DiModules loads into its module: kind 0 is the course centre's API, repository
 * and view model, each built by ServiceDefinitions.
 */
class ModuleDeclarations(private val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { ServiceDefinitions(0).invoke(this, it) as CourseApi }
        module.single { ServiceDefinitions(1).invoke(this, it) as CourseRepository }
        module.viewModel { ServiceDefinitions(2).invoke(this, it) as CourseViewModel }
    }
}
