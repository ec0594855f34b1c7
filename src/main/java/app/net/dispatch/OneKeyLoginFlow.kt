package app.net.dispatch

class OneKeyLoginFlow
/**
 * accessToken and inviteUserId are fixed here and forwarded as given, alongside loginInfo.
 */
constructor(private val viewModel: LoginViewModel, private val accessToken: String, private val inviteUserId: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.repository
                .oneKeyLogin(accessToken, inviteUserId, viewModel.loginInfo)
    }
}
