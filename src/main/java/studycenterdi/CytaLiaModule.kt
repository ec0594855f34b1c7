/*
 * Registers the study centre in Koin: StudyApi and CytaLiaRepository once per container, and
 * CytaLiaViewModel per owner. ServiceDefinitions builds each from the scope and parameters, and
 * the cast fixes its type.
 */
package studycenterdi

import app.inject.ServiceDefinitions
import com.tormetix.module2_cytalia.net.StudyApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import studycenter.CytaLiaRepository
import studycenter.CytaLiaViewModel

/** The study centre's API, repository and view model. */
@JvmField
val cytaLiaModule = module {
    single { ServiceDefinitions(3).invoke(this, it) as StudyApi }
    single { ServiceDefinitions(4).invoke(this, it) as CytaLiaRepository }
    viewModel { ServiceDefinitions(5).invoke(this, it) as CytaLiaViewModel }
}
