package app.net.dispatch

class NamedStateCall
/**
 * mobile is fixed at construction, so every invoke reuses it with vcodeResult.
 */
constructor(private val viewModel: LoginViewModel, private val mobile: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository
                .getVcode(mobile, viewModel.vcodeResult)
    }
}
