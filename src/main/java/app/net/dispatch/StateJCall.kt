package app.net.dispatch

/**
 * Each invoke builds a fresh StateJRespBlock, paired with viewModel.tStateJ.
 */
class StateJCall
constructor(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        viewModel.repository
                .dealResp(StateJRespBlock(viewModel.repository), viewModel.tStateJ)
    }
}
