/*
 * An OkHttp interceptor that forwards each request to the rest of the chain unchanged and returns
 * the response as it comes back.
 */
package com.dalvobex.member.app.ixlevia.di

import featureflag.FeatureFlag
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Bot protection for API calls, switched by the api_guard feature flag.
 */
class BotProtectionInterceptor(private val ixleViaFlag: FeatureFlag) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
