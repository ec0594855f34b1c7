package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.CheckVersionResp

class VersionCheckCall
constructor(private val repository: AppRepository) : suspend () -> BaseResp<CheckVersionResp> {
    // The request block dealResp runs for the version check.
    override suspend fun invoke(): BaseResp<CheckVersionResp> = repository.api.checkVersion()
}
