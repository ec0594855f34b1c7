package app.net.dispatch

class NamedStateCall
/**
 * key is fixed at construction, so every invoke reuses it with tStateB.
 */
constructor(private val viewModel: LoginViewModel, private val key: String) {
    suspend operator fun invoke() {
        viewModel.repository
                .dealResp(NamedRespBlock(viewModel.repository, key), viewModel.tStateB)
    }
}
