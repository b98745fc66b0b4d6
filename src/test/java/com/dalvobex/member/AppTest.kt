/*
 * Base class for tests that run the whole app under Robolectric. The companion starts one
 * StubServer for each test class and stops it afterwards, and every test clears the in-memory
 * caches first. Tests build MainActivity through launch() and call idle() after each action.
 */
package com.dalvobex.member

import android.os.Looper
import app.memcache.MemCacheManager
import com.dalvobex.member.memcache.dashboard.FenleTraMemCache
import com.dalvobex.member.memcache.dashboard.TrunkWrapperMemCache
import com.dalvobex.member.ui.MainActivity
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StubServer
import stubs.device.AndroidKeyStoreStandIn

/**
 * Runs the app as a device would: the stand-in server on this machine's loopback port 8089 (the
 * app's base URL) and the stand-in key store.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startHost() {
            AndroidKeyStoreStandIn.install()
            // The port may still be held by another run on this machine for a moment.
            var tries = 0
            while (true) {
                try {
                    server = StubServer.start(8089)
                    break
                } catch (e: java.net.BindException) {
                    // Up to 120 tries 500 ms apart, so a busy port is waited on for about a minute
                    // before the last BindException is rethrown.
                    if (++tries == 120) throw e
                    Thread.sleep(500)
                }
            }
        }

        @AfterClass @JvmStatic
        fun stopHost() = server.stop()
    }

    /** Each test starts as a fresh process would: no member's cached data. */
    @Before
    fun freshProcess() {
        MemCacheManager.clearAll()
        FenleTraMemCache.clear()
        TrunkWrapperMemCache.clear()
    }

    fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Lets the main thread and the app's background work settle. */
    fun idle(rounds: Int = 20) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }
}
