/*
 * Validates the first and last names typed into the account-creation form and reports the outcome
 * through LiveData. Each field gets an error string resource id, and state becomes FINISHED when
 * both names are non-blank, or DATA otherwise. Callers set both names, then call submit.
 */
package app.accountcreation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalvobex.member.R
import com.dalvobex.member.data.model.createaccount.ProfileAnswers

class AccountCreationNameViewModel : ViewModel() {

    var firstName: String = ""
    var lastName: String = ""
    var profileAnswers = ProfileAnswers(emptyList())

    val lastNameError = MutableLiveData<Int>()
    val firstNameError = MutableLiveData<Int>()

    val state: MutableLiveData<NameFormState> = MutableLiveData()

    enum class NameFormState {
        DATA,
        FINISHED
    }

    /**
     * Both fields are checked before returning, so both errors refresh together; for example, a
     * firstName of "  " yields first_name_required.
     */
    private fun validateInputs(): Boolean {
        if (firstName.isBlank()) {
            firstNameError.value = R.string.first_name_required
        } else {
            firstNameError.value = R.string.empty
        }

        if (lastName.isBlank()) {
            lastNameError.value = R.string.last_name_required
        } else {
            lastNameError.value = R.string.empty
        }

        return firstName.isNotBlank() && lastName.isNotBlank()
    }

    fun submit() {
        if (validateInputs()) {
            state.value = NameFormState.FINISHED
        } else {
            state.value = NameFormState.DATA
        }
    }
}
