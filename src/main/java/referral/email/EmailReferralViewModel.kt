/*
 * Drives an email referral form: the view writes name, email and message into plain fields, and
 * onSubmit sends the request from the ViewModel's coroutine scope only if both checks pass.
 * Progress is kept in a SendState LiveData whose changes are mirrored into loading and content
 * visibility values.
 */
package referral.email

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.util.InputValidator
import com.dalvobex.member.R
import com.dalvobex.member.data.model.referral.ReferEmailRequest
import kotlinx.coroutines.launch
import repository.ReferralRepository

class EmailReferralViewModel(
    private val referralRepository: ReferralRepository,
    private val log: Logger
) : ViewModel() {

    val nameError = MutableLiveData<Int>()
    val emailError = MutableLiveData<Int>()
    var name = ""
    var email = ""
    var message = ""

    val loadingVisibility = MutableLiveData<Int>()
    val contentVisibility = MutableLiveData<Int>()
    /**
     * The observer is attached before DATA is set, so the visibility values start filled: content
     * visible, loading gone.
     */
    val state = MutableLiveData<SendState>().apply {
        observeForever(::onStateChanged)
        value = SendState.DATA
    }

    private fun validateInputs(): Boolean {
        var isValid = true

        // Both fields are checked on every call, so each gets an error or R.string.empty even when
        // the other is invalid.
        nameError.value = if (name.isBlank()) {
            isValid = false
            R.string.invalid_name
        } else R.string.empty

        emailError.value = if (!InputValidator.isValidEmail(email)) {
            isValid = false
            R.string.invalid_email
        } else R.string.empty

        return isValid
    }

    private fun sendReferral() = viewModelScope.launch {
        try {
            state.value = SendState.LOADING
            referralRepository.sendReferral(ReferEmailRequest(name, email, message))
            state.value = SendState.FINISHED
        } catch (e: Exception) {
            log.logError(e)
            state.value = SendState.ERROR
        }
    }

    // Shows either the loading view or the content view for the given state
    private fun onStateChanged(state: SendState?) {
        loadingVisibility.value = View.GONE
        contentVisibility.value = View.GONE

        when (state) {
            SendState.DATA, SendState.ERROR -> contentVisibility.value = View.VISIBLE
            SendState.LOADING -> loadingVisibility.value = View.VISIBLE
            else -> Unit
        }
    }

    fun onSubmit() {
        if (validateInputs()) sendReferral()
    }

    enum class SendState {
        DATA, LOADING, ERROR, FINISHED
    }
}
