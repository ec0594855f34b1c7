package app.net.dispatch

class NamedStateCall
/**
 * key is fixed at construction, so every invoke reuses it with vcodeResult.
 */
constructor(private val viewModel: LoginViewModel, private val key: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository
                .getVcode(key, viewModel.vcodeResult)
    }
}
