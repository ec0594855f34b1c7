package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.CommonResp

class CommonConfigCall
constructor(private val repository: AppRepository) : suspend () -> BaseResp<CommonResp> {
    // The request block dealResp runs for the common config.
    override suspend fun invoke(): BaseResp<CommonResp> = repository.api.getCommonConfig()
}
