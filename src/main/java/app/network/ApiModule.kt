/*
 * Builds the HTTP stack for the app's remote services: OkHttp clients, a Jackson ObjectMapper,
 * Retrofit service interfaces and an Apollo GraphQL client. The usual path is provideObjectMapper
 * into createConverterFactory, then one of the build*HttpClient methods, then a provide*Api method
 * that pairs that client and converter with one of the companion's base URLs. buildHttpClient is
 * the only client with an HTTP cache and the full interceptor chain. The base URLs are read from
 * string resources once, when the companion is first used.
 */
package app.network

import com.apollographql.apollo.ApolloClient
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.dalvobex.member.R
import com.dalvobex.member.DalvoBexApplication
import com.dalvobex.member.app.ixlevia.di.BotProtectionInterceptor
import app.logging.NetworkLoggingInterceptor
import app.network.interceptor.ApiKeyHeadersInterceptor
import app.network.interceptor.AuthInterceptor
import app.network.interceptor.ClientHeadersInterceptor
import app.network.interceptor.ScheduleChangeInterceptor
import app.network.interceptor.ServiceUnavailableInterceptor
import app.network.interceptor.UnauthorizedInterceptor
import app.network.interceptor.UnsupportedVersionInterceptor
import app.util.PhoneUtils
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.data.network.api.NosaApi
import com.dalvobex.member.data.network.api.OcpApi
import com.dalvobex.member.data.network.api.TrustEvApi
import com.dalvobex.member.data.network.api.VantivApi
import network.cache.HttpCacheHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.concurrent.TimeUnit

class ApiModule {
    companion object {
        /**
         * The companion is initialised on first access and reads resources through
         * DalvoBexApplication.application, so that must be set before any provide method runs.
         * Domain and path are joined with no separator added, so the resources must carry their
         * own slashes. Retrofit rejects a base URL that does not end in "/".
         */
        private val baseUrl: String =
            DalvoBexApplication.application.getString(R.string.https_domain) + DalvoBexApplication.application.getString(
                R.string.path_api
            )
        private val nosaUrl: String =
            DalvoBexApplication.application.getString(R.string.https_domain) + DalvoBexApplication.application.getString(
                R.string.path_api_nosa
            )
        private val ocpUrl: String =
            DalvoBexApplication.application.getString(R.string.https_domain) + DalvoBexApplication.application.getString(
                R.string.path_api_ocp
            )
        /**
         * These two URLs come from whole-URL resources rather than the shared https_domain, so
         * they can point at other hosts.
         */
        private val trustEvUrl: String =
            DalvoBexApplication.application.getString(R.string.trust_ev_url)
        private val vantivUrl: String =
            DalvoBexApplication.application.getString(R.string.vantiv_base_url)
    }

    /**
     * Has only the logging interceptor, with no cache and no extra headers; the 30 second limits
     * apply to connecting and to each read.
     */
    fun buildLoggedHttpClient(httpLoggerInterceptor: NetworkLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(httpLoggerInterceptor)
            .build()
    }

    /**
     * Same as buildLoggedHttpClient but adds API key headers. OkHttp runs interceptors in the
     * order they are added, so the logger receives the request before ApiKeyHeadersInterceptor
     * changes it.
     */
    fun buildLoggingHttpClient(httpLoggerInterceptor: NetworkLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(httpLoggerInterceptor)
            .addInterceptor(ApiKeyHeadersInterceptor())
            .build()
    }

    internal fun buildHttpClient(
        cache: HttpCacheHolder,
        httpLoggerInterceptor: NetworkLoggingInterceptor,
        dalvoBexRequestInterceptor: ClientHeadersInterceptor,
        authenticatedRequestInterceptor: AuthInterceptor,
        versionCheckInterceptor: UnsupportedVersionInterceptor,
        botProtectionInterceptor: BotProtectionInterceptor,
        unauthorizedInterceptor: UnauthorizedInterceptor,
        maintenanceModeInterceptor: ServiceUnavailableInterceptor,
        fenleTraInterceptor: ScheduleChangeInterceptor
    ): OkHttpClient {
        // Order matters: each interceptor receives the request from the one before it and gets the
        // response back in reverse order. The logger is first, so it sees the request before the
        // header, auth and bot-protection steps change it, and it sees the response after the
        // version, unauthorized, maintenance and schedule checks have handled it.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cache(cache.cache)
            .addInterceptor(httpLoggerInterceptor)
            .addInterceptor(dalvoBexRequestInterceptor)
            .addInterceptor(authenticatedRequestInterceptor)
            .addInterceptor(botProtectionInterceptor)
            .addInterceptor(versionCheckInterceptor)
            .addInterceptor(unauthorizedInterceptor)
            .addInterceptor(maintenanceModeInterceptor)
            .addInterceptor(fenleTraInterceptor)
            .build()
    }

    /**
     * Every Retrofit service built with this factory decodes and encodes through the same mapper,
     * so changes made in provideObjectMapper reach all of them.
     */
    fun createConverterFactory(objectMapper: ObjectMapper): JacksonConverterFactory {
        return JacksonConverterFactory.create(objectMapper)
    }

    fun provideMembersApi(
        okHttpClient: OkHttpClient,
        jacksonConverterFactory: JacksonConverterFactory
    ): MembersApi {
        // Each provide method builds its own Retrofit instance, but passing the same OkHttpClient
        // shares its connections, cache and interceptors.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(jacksonConverterFactory)
            .build()
            .create(MembersApi::class.java)
    }

    fun provideNosaApi(
        okHttpClient: OkHttpClient,
        jacksonConverterFactory: JacksonConverterFactory
    ): NosaApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(nosaUrl)
            .addConverterFactory(jacksonConverterFactory)
            .build()
            .create(NosaApi::class.java)
    }

    fun provideObjectMapper(): ObjectMapper {
        // JodaModule lets Joda date and time types map to JSON. The Kotlin module settings keep
        // explicit JSON nulls as null: an empty collection or map, or a constructor default, is
        // never put in their place.
        return ObjectMapper()
            .registerModule(JodaModule())
            .registerModule(
                KotlinModule.Builder()
                    .withReflectionCacheSize(512)
                    .configure(KotlinFeature.NullToEmptyCollection, false)
                    .configure(KotlinFeature.NullToEmptyMap, false)
                    .configure(KotlinFeature.NullIsSameAsDefault, false)
                    .configure(KotlinFeature.SingletonSupport, false)
                    .configure(KotlinFeature.StrictNullChecks, false)
                    .build()
            )
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    fun provideOcpApi(
        okHttpClient: OkHttpClient,
        jacksonConverterFactory: JacksonConverterFactory
    ): OcpApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(ocpUrl)
            .addConverterFactory(jacksonConverterFactory)
            .build()
            .create(OcpApi::class.java)
    }

    internal fun provideRequestInterceptor(): ClientHeadersInterceptor {
        // The user agent is computed once, when the interceptor is created, and reused for every
        // request.
        return ClientHeadersInterceptor(PhoneUtils.getUserAgent(DalvoBexApplication.application))
    }

    fun provideTrustEvApi(
        okHttpClient: OkHttpClient,
        jacksonConverterFactory: JacksonConverterFactory
    ): TrustEvApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(trustEvUrl)
            .addConverterFactory(jacksonConverterFactory)
            .build()
            .create(TrustEvApi::class.java)
    }

    fun provideVantivApi(
        okHttpClient: OkHttpClient,
        jacksonConverterFactory: JacksonConverterFactory
    ): VantivApi {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(vantivUrl)
            .addConverterFactory(jacksonConverterFactory)
            .build()
            .create(VantivApi::class.java)
    }

    fun provideGraphqlClient(
        okHttpClient: OkHttpClient
    ): ApolloClient {
        // The URL is baseUrl with "graphql" appended directly, so it depends on baseUrl ending in
        // "/".
        return ApolloClient.builder()
            .okHttpClient(okHttpClient)
            .serverUrl("$baseUrl${"graphql"}")
            .build()
    }
}
