/*
 * Turns the series request into a suspend function that returns repository.api.getSeries's
 * response.
 */
package app.net.dispatch

import app.AppRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.SeriesResp

class SeriesCall
constructor(private val repository: AppRepository) : suspend () -> BaseResp<SeriesResp> {
    // The argument 1 is fixed, so every invoke sends the same request.
    override suspend fun invoke(): BaseResp<SeriesResp> = repository.api.getSeries(1)
}
