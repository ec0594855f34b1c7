/*
 * Each definition passes its Koin scope and parameters to ServiceDefinitions and casts the result,
 * so a kind that builds another type fails with ClassCastException when Koin first creates it.
 */
package aidi

import app.inject.ServiceDefinitions
import feature.AiRepository
import feature.AiViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import service.ServiceApi

/** The AI module's definitions (kinds 12 to 14 of ServiceDefinitions). */
@JvmField
val aiModule = module {
    single { ServiceDefinitions(12).invoke(this, it) as ServiceApi }
    single { ServiceDefinitions(13).invoke(this, it) as AiRepository }
    viewModel { ServiceDefinitions(14).invoke(this, it) as AiViewModel }
}
