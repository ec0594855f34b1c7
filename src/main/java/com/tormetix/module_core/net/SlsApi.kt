/*
 * Declares the suspending endpoint that fetches log-service access key information.
 */
package com.tormetix.module_core.net

import com.tormetix.module_core.base.BaseResp
import retrofit2.http.GET

interface SlsApi {
    @GET("other/sls/sign")
    suspend fun getAccessKeyInfo(): BaseResp<SlsResp>
}
