package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.IPResp

class IpInfoCall
constructor(private val repository: AppRepository) : suspend () -> BaseResp<IPResp> {
    // The request block dealResp runs for the IP lookup.
    override suspend fun invoke(): BaseResp<IPResp> = repository.api.getIPInfo()
}
