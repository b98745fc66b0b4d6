/*
 * Collects API request header names (Key) and fixed header values (Headers); request ID, app IID,
 * access token, user ID and authorization have a name here but no value.
 */
package com.dalvobex.member.data.model.auth

object AuthConstants {

    object Headers {
        const val NORD_API_VERSION = "3.0"
        const val NORD_CHANNEL_BRAND = "EXAMPLE_BRAND"
        const val NORD_BRAND_CODE = "EXAMPLE_BRAND"
        const val NORD_COUNTRY_CODE = "US"
        const val NORD_CLIENT_ID = "YOUR_NORD_CLIENT_ID"
        const val NORD_SOURCE_PLATFORM = "ANDROID"
        const val NORD_SOURCE_CHANNEL = "EXAMPLEBRAND"
        const val X_NOR_CLIENT_ID = "YOUR_X_NOR_CLIENT_ID"
        const val X_NOR_SCOPE = "MobileRegistered"

        /**
         * A constant here that shares its name with one in Headers names that value's header; for
         * example, Headers.NORD_CLIENT_ID is sent under "Nord-Client-ID".
         */
        object Key {
            const val NORD_REQUEST_ID = "Nord-Request-ID"
            const val NORD_API_VERSION = "NordApiVersion"
            const val NORD_CHANNEL_BRAND = "Nord-Channel-Brand"
            const val NORD_BRAND_CODE = "Nord-Brand-Code"
            const val NORD_COUNTRY_CODE = "Nord-Country-Code"
            const val NORD_CLIENT_ID = "Nord-Client-ID"
            const val NORD_SOURCE_PLATFORM = "Nord-Source-Platform"
            const val NORD_SOURCE_CHANNEL = "Nord-Source-Channel"
            const val X_NOR_CLIENT_ID = "X-Nor-Clientid"
            const val X_NOR_SCOPE = "X-Nor-Scope"
            const val X_NOR_APP_IID = "X-Nor-Appiid"
            const val OCP_ACCESS_TOKEN = "Ocp-Access-Token"
            const val USER_ID = "UserId"
            const val AUTHORIZATION = "Authorization"
        }

    }

}
