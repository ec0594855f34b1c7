package app.net.dispatch

/**
 * Each invoke runs a fresh version check and passes viewModel.versionData with it.
 */
class VersionCheckFlow
constructor(private val viewModel: LoginViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository
                .checkVersion(viewModel.versionData)
    }
}
