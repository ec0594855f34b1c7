package appdi

import app.AppRepository
import app.inject.ServiceDefinitions
import app.net.dispatch.LoginViewModel
import com.tormetix.huanke.net.AppApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The app module: login and start-up API, repository and view model. */
@JvmField
val appModule = module {
    single { ServiceDefinitions(20).invoke(this, it) as AppApi }
    single { ServiceDefinitions(21).invoke(this, it) as AppRepository }
    viewModel { ServiceDefinitions(-1).invoke(this, it) as LoginViewModel }
}
