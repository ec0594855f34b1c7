/*
 * Registers the "me" area in Koin: one shared MeApi and MeRepository, and a MeViewModel per owner,
 * each built by ServiceDefinitions and cast to its type.
 */
package medi

import app.inject.ServiceDefinitions
import com.tormetix.module4_me.net.MeApi
import me.request.MeRepository
import me.request.MeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The "me" area's API, repository and view model. */
@JvmField
val meModule = module {
    single { ServiceDefinitions(9).invoke(this, it) as MeApi }
    single { ServiceDefinitions(10).invoke(this, it) as MeRepository }
    viewModel { ServiceDefinitions(11).invoke(this, it) as MeViewModel }
}
