package app.net.dispatch

/**
 * Each invoke builds a fresh NormalRespBlock and passes viewModel.tNormalState with it.
 */
class NormalStateCall
constructor(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        viewModel.repository
                .dealResp(NormalRespBlock(viewModel.repository), viewModel.tNormalState)
    }
}
