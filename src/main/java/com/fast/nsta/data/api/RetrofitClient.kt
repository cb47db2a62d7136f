/*
 * Declares the settings endpoint and one lazily built Retrofit client for it, with Gson decoding
 * the JSON.
 */
package com.fast.nsta.data.api

import com.fastnsta.data.models.AppSettings
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface ApiService {
    @GET("api/settings")
    suspend fun fetchAppSettings(): Response<AppSettings>
}

object RetrofitClient {
    val instance by lazy {
        // The api.url property is read once, at first use, so it must be set before then.
        Retrofit.Builder().baseUrl(System.getProperty("api.url", "http://127.0.0.1:8080/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
    }
}
