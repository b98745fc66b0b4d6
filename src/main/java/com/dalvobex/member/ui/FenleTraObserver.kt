/*
 * Clears the in-memory trunk wrapper cache whenever a TrunkStatus.Loaded arrives and ignores every
 * other status; as a singleton Function1 it can be passed directly as a listener.
 */
package com.dalvobex.member.ui

import com.dalvobex.member.memcache.dashboard.TrunkWrapperMemCache
import trunk.TrunkStatus

object FenleTraObserver : Function1<TrunkStatus, Unit> {
    fun onFenleTraChanged(fenleTra: TrunkStatus) {
        when (fenleTra) {
            is TrunkStatus.Loaded -> {
                TrunkWrapperMemCache.clear()
            }
            else -> {
                // No action is needed
            }
        }
    }

    override fun invoke(fenleTra: TrunkStatus) {
       onFenleTraChanged(fenleTra)
    }

}
