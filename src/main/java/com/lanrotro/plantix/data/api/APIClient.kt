/*
 * Creates one Retrofit instance and from it every HTTP service, all sharing one OkHttp client.
 * Each request passes three interceptors in order. The first rewrites scheme, host and port to the
 * chosen backend. The injected interceptor then sees the rewritten request, and the logger records
 * it last. String responses are read raw by the first converter, and all other bodies go through
 * Moshi.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.localserver.LocalServer
import com.lanrotro.plantix.web_preview.api.WebPreviewService
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit services. Every request goes to the backend named by the system property
 * [LocalServer.BACKEND_URL_PROPERTY]; without it, to the local server of this machine. The hosts written in
 * the services only name the backend a path belongs to.
 */
internal class APIClient(
    buildInfo: BuildInformation,
    interceptor: Interceptor,
    appSettings: AppSettings,
) {

    /**
     * Resolved once per instance. toHttpUrl throws IllegalArgumentException if the value is not an
     * http or https URL.
     */
    private val backendUrl = (System.getProperty(LocalServer.BACKEND_URL_PROPERTY) ?: LocalServer.start()).toHttpUrl()

    /**
     * Retrofit requires the base URL's path to end in a slash. Relative paths, such as
     * UploadAPIService's v1/diagnosis, resolve against it and keep its path. The absolute URLs of
     * the other services do not use that path.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(backendUrl)
        .client(
            OkHttpClient.Builder()
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    // Points the request at the backend, keeping its path and query.
                    val request = chain.request()
                    // Only scheme, host and port change; path, query and fragment stay. For
                    // example, v1/weather?lang=en on the ape host, with a backend on host H,
                    // scheme http and port 8080, goes to H on port 8080 over http with the same
                    // path and query. This applies to @Url tracking links too, and a method pair
                    // that differs only by its dev host ends up at one URL.
                    val url = request.url.newBuilder()
                        .scheme(backendUrl.scheme)
                        .host(backendUrl.host)
                        .port(backendUrl.port)
                        .build()
                    chain.proceed(request.newBuilder().url(url).build())
                }
                .addInterceptor(interceptor)
                .addInterceptor(
                    HttpLoggingInterceptor().setLevel(
                        if (buildInfo.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                    )
                )
                .build()
        )
        .addConverterFactory(StringConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()

    /**
     * Eager validation is not enabled, so a method's annotation errors surface only when that
     * method is first called.
     */
    val communityAPIService: CommunityAPIService = retrofit.create(CommunityAPIService::class.java)
    val translationAPIService: TranslationAPIService = retrofit.create(TranslationAPIService::class.java)
    val uploadAPIService: UploadAPIService = retrofit.create(UploadAPIService::class.java)
    val apeAPIService: ApeAPIService = retrofit.create(ApeAPIService::class.java)
    val dukaanAPIService: DukaanAPIService = retrofit.create(DukaanAPIService::class.java)
    val webPreviewService: WebPreviewService = retrofit.create(WebPreviewService::class.java)
    val llamaAPIService: LlamaAPIService = retrofit.create(LlamaAPIService::class.java)
    val groundhogAPIService: GroundhogAPIService = retrofit.create(GroundhogAPIService::class.java)
    val advertisementAPIService: AdvertisementAPIService? = retrofit.create(AdvertisementAPIService::class.java)
    val ondcAPIService: OndcAPIService = retrofit.create(OndcAPIService::class.java)
    val carnotAPIService: CarnotAPIService = retrofit.create(CarnotAPIService::class.java)
    val lorisAPIService: LorisAPIService = retrofit.create(LorisAPIService::class.java)
    val farmerAPIService: FarmerAPIService = retrofit.create(FarmerAPIService::class.java)
    val dosAndDontsAPIService: DosAndDontsAPIService = retrofit.create(DosAndDontsAPIService::class.java)
    val sadeAPIService: SadeAPIService = retrofit.create(SadeAPIService::class.java)

    /** Plain text bodies (translations, web pages) are read as they are. */
    private object StringConverterFactory : Converter.Factory() {
        // Retrofit asks factories in the order they were added, so a String return type is handled
        // here before Moshi. string() reads the whole body into memory.
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }

    companion object {
        /**
         * Used for both connect and read.
         */
        private const val TIME_OUT_SECONDS = 30L
    }
}
