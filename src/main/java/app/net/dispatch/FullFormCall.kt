package app.net.dispatch

import U4.J_2
import U4.B_2

class FullFormCall
/**
 * Arguments reach FullFormRespBlock in declaration order. Six share type J_2, so reordering them
 * still compiles.
 */
constructor(
        private val viewModel: LoginViewModel,
        private val key: String,
        private val param1: J_2,
        private val param2: J_2,
        private val param3: J_2,
        private val param4: J_2,
        private val param5: J_2,
        private val param6: J_2,
        private val param7: B_2
) {
    suspend operator fun invoke() {
        viewModel.repository.dealResp(
                FullFormRespBlock(
                        viewModel.repository,
                        key, param1, param2, param3, param4, param5, param6, param7
                ), viewModel.tStateG
        )
    }
}
