/*
 * Moves startupState in two steps. startup clears the optimizelyManager feature cache and sets
 * OPTIMIZELY_INITIALISED; populateOpticsViewContent then sets the lead flag and sets READY. Both
 * write LiveData.value, so both must run on the main thread.
 */
package startup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.dalvobex.member.util.account.MemberManager

/**
 * The start sequence: feature checks are set up for the restored member first, then the app moves
 * on to its first screen.
 */
class StartupViewModel(private val memberManager: MemberManager) : BaseViewModel() {

    enum class StartupState { OPTIMIZELY_INITIALISED, READY }

    private val state = MutableLiveData<StartupState>()
    val startupState: LiveData<StartupState> get() = state

    fun startup() {
        memberManager.optimizelyManager.clearFeatureCache()
        state.value = StartupState.OPTIMIZELY_INITIALISED
    }

    /**
     * Marks a member with no profile yet as a lead for feature checks, then lets the start move on.
     */
    fun populateOpticsViewContent() {
        // The flag is true while memberProfile is null and false once a profile is loaded.
        memberManager.optimizelyManager.setLead(memberManager.memberProfile == null)
        state.value = StartupState.READY
    }
}
