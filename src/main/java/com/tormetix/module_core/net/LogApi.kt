/*
 * Declares the suspending endpoint that posts a log record to the backend.
 */
package com.tormetix.module_core.net

import com.tormetix.module_core.base.BaseResp
import retrofit2.http.Body
import retrofit2.http.POST

interface LogApi {
    @POST("other/log")
    suspend fun sendLog(@Body req: LogRequest): BaseResp<Any>
}
