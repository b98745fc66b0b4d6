package com.talradex.network

import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

/** The bot-protection SDK's certificate check, on a device that its runtime checks do not trust. */
class CertCheckInterceptorTest {
    @Test
    fun `each https answer's certificates go to the callback and no plain request leaves`() {
        val hosts = ArrayList<String>()
        var sent = false
        // Stands for the network: answers an https call with its handshake.
        val network = Interceptor { chain ->
            sent = true
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("{}".toResponseBody())
                .handshake(Handshake.get(TlsVersion.TLS_1_2, CipherSuite.TLS_AES_128_GCM_SHA256, emptyList(), emptyList()))
                .build()
        }
        val client = OkHttpClient.Builder().addInterceptor(CertCheckInterceptor { _, host -> hosts.add(host) }).addInterceptor(network).build()

        client.newCall(Request.Builder().url("https://api.example.com/members/me").build()).execute()
        assertEquals(listOf("api.example.com"), hosts)

        sent = false
        // Refused with a message that is one of the SDK's hidden strings, which stay undecoded here.
        runCatching { client.newCall(Request.Builder().url("http://api.example.com/members/me").build()).execute() }
        assertFalse(sent)
    }

    @Test
    fun `an https call that a redirect ends on plain http fails as a network error`() {
        // Stands for the network after following a redirect: the answer came from a plain http address.
        val redirected = Interceptor { _ ->
            Response.Builder().request(Request.Builder().url("http://api.example.com/members/me").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body("{}".toResponseBody()).build()
        }
        val client = OkHttpClient.Builder().addInterceptor(CertCheckInterceptor { _, _ -> }).addInterceptor(redirected).build()
        assertThrows(IOException::class.java) { client.newCall(Request.Builder().url("https://api.example.com/members/me").build()).execute() }
    }
}
