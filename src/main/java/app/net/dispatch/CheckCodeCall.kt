package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.huanke.net.CheckUserResp

import com.tormetix.huanke.net.CheckCodeRequest

class CheckCodeCall
constructor(private val repository: AppRepository, private val username: String,
            private val password: String, private val account: Int) : suspend () -> BaseResp<CheckUserResp> {
    // Arguments go to CheckCodeRequest positionally.
    override suspend fun invoke(): BaseResp<CheckUserResp> = repository.api.checkVcode(CheckCodeRequest(username, password, account))
}
