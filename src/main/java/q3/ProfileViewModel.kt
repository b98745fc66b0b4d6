/*
 * Exposes the profile name and phone as LiveData and deletes the account by downgrading the
 * customer. The downgrade uses the stored member's ocpId and account access token. Outcomes are
 * reported through deletionState, and loadingState is raised for the duration of the request.
 */
package q3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import com.dalvobex.member.data.model.error.HttpError
import com.dalvobex.member.data.model.error.ResponseState
import com.dalvobex.member.data.model.error.ResponseState.Companion.asFailureState
import repository.AuthRepository
import com.dalvobex.member.util.account.MemberManager
import com.dalvobex.member.util.network.NetworkException
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val authRepository: AuthRepository,
    private val memberManager: MemberManager,
    private val log: Logger,
) : ViewModel() {

    val deletionState = MutableLiveData<ResponseState>()
    val loadingState = MutableLiveData<Int>()

    val firstName: MutableLiveData<String> = MutableLiveData<String>()
    val lastName: MutableLiveData<String> = MutableLiveData<String>()
    val phone: MutableLiveData<String> = MutableLiveData<String>()


    fun performAccountDeletion() = viewModelScope.launch {
        deletionState.value = null

        try {
            // Int.MAX_VALUE marks a request in progress, and finally lowers it to Int.MAX_VALUE -
            // 2.
            loadingState.value = Int.MAX_VALUE

            (memberManager.memberProfile?.ocpId
                ?: throw RuntimeException("Cannot execute downgradeCustomer() API call without ocpId")
            ).also {
                // Both values come from memberManager. If either is null, a RuntimeException is
                // thrown before any call is made, and the generic catch turns it into FAILURE.
                authRepository.downgradeCustomer(
                    it,
                    memberManager.account?.accessToken
                        ?: throw RuntimeException("Cannot execute downgradeCustomer() API call without accessToken")
                )
            }
            // Reached only if the downgrade call returned without throwing.
            deletionState.value = ResponseState.SUCCESS
        } catch (e: NetworkException) {
            log.logError(e)
            val httpError = HttpError(errorCode = "internal_error")
            // Network failures get a failure state built from an internal_error HttpError, kept
            // distinct from plain FAILURE.
            deletionState.value = httpError.asFailureState()
        } catch (e: Exception) {
            deletionState.value = ResponseState.FAILURE
            log.logError(e)
        } finally {
            // Runs on every outcome, so loadingState always drops back after the attempt.
            loadingState.value = Int.MAX_VALUE - 2
        }
    }

    companion object
}
