/*
 * Registers the practice calendar in Koin: SelfApi and WeekRecordRepository as single shared
 * instances, and WeekRecordViewModel per owner. ServiceDefinitions builds each one, and each is
 * cast to its declared type.
 */
package selfimprovedi

import app.inject.ServiceDefinitions
import com.tormetix.module3_selfimprove.net.SelfApi
import selfprac.WeekRecordRepository
import selfprac.WeekRecordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The practice calendar's API, repository and view model. */
@JvmField
val selfImproveModule = module {
    single { ServiceDefinitions(6).invoke(this, it) as SelfApi }
    single { ServiceDefinitions(7).invoke(this, it) as WeekRecordRepository }
    viewModel { ServiceDefinitions(8).invoke(this, it) as WeekRecordViewModel }
}
