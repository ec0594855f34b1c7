package app.net.dispatch

class IndexedCall
/**
 * key and index are fixed here and forwarded as given, alongside loginInfo.
 */
constructor(private val viewModel: LoginViewModel, private val key: String, private val index: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository
                .oneKeyLogin(key, index, viewModel.loginInfo)
    }
}
