package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.OssSignResp

class OssSignCall
constructor(private val repository: AppRepository) : suspend () -> BaseResp<OssSignResp> {
    // The request block dealResp runs for the upload signature.
    override suspend fun invoke(): BaseResp<OssSignResp> = repository.api.getOssSign()
}
