/*
 * Dashboard view model that, once created, deletes stored entries older than fourteen days on the
 * IO dispatcher and then starts prefetching the member profile and the trunk wrapper through two
 * caches looked up by class key. It also holds the selected pager tab, starting on the home tab,
 * and lets callers flag the trunk wrapper cache as needing an update.
 */
package app.dashboard

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import base.BaseViewModel
import com.dalvobex.member.data.db.TCDatabase
import com.dalvobex.member.memcache.dashboard.MemberProfileMemCache
import com.dalvobex.member.memcache.dashboard.TrunkWrapperMemCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardViewModel(
    context: Context,
    private val log: Logger,
    trunkWrapperProvider: Provider<TrunkWrapperMemCache>,
    memberProfileProvider: Provider<MemberProfileMemCache>,
) : BaseViewModel() {

    private val memberProfileCache: MemberProfileMemCache = getOrCreateTag(
        MemberProfileMemCache::class,
        memberProfileProvider
    )

    private val trunkWrapperCache: TrunkWrapperMemCache = getOrCreateTag(
        TrunkWrapperMemCache::class,
        trunkWrapperProvider
    )

    private val database: TCDatabase = TCDatabase.getDatabase(context)
    val currentTab = MutableLiveData(HomePagerAdapter.Tab.HOME)

    init {
        viewModelScope.launch {
            // The three steps run in order in one coroutine, so an exception from the cleanup or
            // from either prefetch is logged below and skips every step after it.
            try {
                // remove all expired blue pills (older than 2 weeks)
                withContext(Dispatchers.IO) {
                    val currentTimeInMillis = System.currentTimeMillis()
                    // 1,209,600,000 is 14 × 86,400,000 ms; it fits in an Int, and subtracting it
                    // from the Long clock value gives a Long cutoff.
                    val twoWeeksInMillis = 1209600000

                    database.dao().deleteOlderThan(currentTimeInMillis - twoWeeksInMillis)

                    log.debug("BluePills cleaning completed.")
                }

                // 1) start GAFT profile pre-fetching
                memberProfileCache.getProfile()

                // 2) start Trunk Wrapper pre-fetching
                trunkWrapperCache.getTrunkWrapper()
            } catch (e: Exception) {
                log.logError(e)
            }
        }
    }

    /**
     * This only flags the trunk wrapper cache; it starts no fetch itself.
     */
    fun requestUpdate() {
        trunkWrapperCache.setUpdateRequired()
    }
}
