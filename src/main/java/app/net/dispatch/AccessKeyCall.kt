package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.SlsResp

class AccessKeyCall
constructor(private val repository: AppRepository) : suspend () -> BaseResp<SlsResp> {
    // The request block dealResp runs for the SLS sign.
    override suspend fun invoke(): BaseResp<SlsResp> = repository.api.getAccessKeyInfo()
}
