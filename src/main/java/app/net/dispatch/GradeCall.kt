package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.GradeResp

class GradeCall
constructor(private val repository: AppRepository) : suspend () -> BaseResp<GradeResp> {
    // The request block dealResp runs for the grade list.
    override suspend fun invoke(): BaseResp<GradeResp> = repository.api.getGrade()
}
