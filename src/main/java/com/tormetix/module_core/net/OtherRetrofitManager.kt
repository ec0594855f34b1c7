/*
 * Builds, on first use, a separate Retrofit service for the IP-location lookup, with the default
 * client and so without the backend's token header.
 */
package com.tormetix.module_core.net

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The IP-location service (outside the backend). Its address is the setting
 * "huanke.ipLocationUrl".
 */
object OtherRetrofitManager {
    interface OtherApi {
        @GET("ws/location/v1/ip")
        suspend fun getIpInfo(@Query("ip") ip: String): IpInfoResp
    }

    /**
     * Created once on first access; the property is read only then, so later changes to it have no
     * effect.
     */
    val api: OtherApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("huanke.ipLocationUrl") ?: "https://apis.map.qq.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OtherApi::class.java)
    }
}
