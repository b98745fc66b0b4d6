/*
 * Lifecycle-aware view model that starts member token renewal when its observed lifecycle is
 * created, and exposes a suspending call that logs out through the auth repository.
 */
package com.dalvobex.member.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import base.BaseViewModel
import com.dalvobex.member.repository.MemberAuthRepository
import com.dalvobex.member.util.account.MemberManager

class MainViewModel(
    private val memberManager: MemberManager,
    private val authRepository: MemberAuthRepository,
) :
    BaseViewModel(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifecycleCreate() {
        memberManager.startTokenRenewalTask()
    }


    /**
     * Passes source unchanged to logout, so it must be called from a coroutine.
     */
    suspend fun authenticate(source: String) {
        authRepository.logout(source)
    }
}
