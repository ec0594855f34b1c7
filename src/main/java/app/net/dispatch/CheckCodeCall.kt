/*
 * Turns a verification-code check into a parameterless suspend function, so a caller can run it
 * later and get back repository.api.checkVcode's response.
 */
package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.huanke.net.CheckUserResp

import com.tormetix.huanke.net.CheckCodeRequest

class CheckCodeCall
/**
 * The values are captured once, so every invoke resends the same request.
 */
constructor(private val repository: AppRepository, private val mobile: String,
            private val code: String, private val inviteUserId: Int) : suspend () -> BaseResp<CheckUserResp> {
    // Arguments go to CheckCodeRequest positionally.
    override suspend fun invoke(): BaseResp<CheckUserResp> = repository.api.checkVcode(CheckCodeRequest(mobile, code, inviteUserId))
}
