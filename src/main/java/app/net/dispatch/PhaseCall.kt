package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.PhaseResp

class PhaseCall
constructor(private val repository: AppRepository) : suspend () -> BaseResp<PhaseResp> {
    // The request block dealResp runs for the phase list.
    override suspend fun invoke(): BaseResp<PhaseResp> = repository.api.getPhase()
}
