package app.net.dispatch

class IndexedCall
/**
 * key and index are fixed here and forwarded as given, alongside tStateH.
 */
constructor(private val viewModel: LoginViewModel, private val key: String, private val index: Int) {
    suspend operator fun invoke() {
        viewModel.repository
                .dealResp(IndexedRespBlock(viewModel.repository, key, index), viewModel.tStateH)
    }
}
