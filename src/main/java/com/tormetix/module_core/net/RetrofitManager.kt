package com.tormetix.module_core.net

import com.tormetix.module_core.utils.KVUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the backend's services. The base address is one setting, the system property
 * "huanke.baseUrl" (runs and tests point it at the stub server); the user's token rides on every
 * request in the "token" header.
 */
object RetrofitManager {
    val baseUrl: String
        get() = System.getProperty("huanke.baseUrl") ?: "https://api.studyapp.example/"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("token", KVUtil.getString("user_token") ?: "")
                        .build()
                )
            }
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> getService(service: Class<T>): T = retrofit.create(service)
}
