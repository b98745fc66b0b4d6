/*
 * Collects the fields of a new address form, checks them, and saves the result through
 * AddressRepository. The UI pushes each field in through a setter and then calls submit(). If any
 * check fails, submit only updates the per-field error LiveData. Otherwise it builds a trimmed
 * Address and saves it on viewModelScope, moving saveState through LOADING to SUCCESS or ERROR. An
 * observer registered at construction turns each saveState change into visibility values for the
 * content and progress views.
 */
package ui.address

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import com.dalvobex.member.R
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.model.address.AddressType
import kotlinx.coroutines.launch
import repository.AddressRepository

class AddressViewModel(
    private val addressRepository: AddressRepository,
    private val log: Logger
) : ViewModel() {

    /**
     * Null until a save finishes without throwing, and only then replaced, so getAddress() reports
     * the last address that was actually stored.
     */
    private var address: Address? = null
    private var fullName = ""
    private var streetAddress = ""
    private var streetAddressLine2 = ""
    private var city = ""
    private var state = ""
    private var zipCode: String = ""
    /**
     * Maps to AddressType.HOME when true and WORK when false, so a form that never calls setHome
     * saves a HOME address.
     */
    private var isHome = true

    /**
     * The error LiveData hold string resource IDs, either R.string.required_field or
     * R.string.empty, not message text.
     */
    private val nameError = MutableLiveData<Int>()
    private val streetError = MutableLiveData<Int>()
    private val cityError = MutableLiveData<Int>()
    private val stateError = MutableLiveData<Int>()
    private val zipError = MutableLiveData<Int>()
    private val contentVisibility = MutableLiveData<Int>()
    private val progressVisibility = MutableLiveData<Int>()
    /**
     * Observed from construction, so every value set below, including LOADING, immediately
     * recomputes the two visibility LiveData.
     */
    private val saveState = MutableLiveData<SaveState>().also { data ->
        data.observeForever {
            updateVisibility(this@AddressViewModel, data, it)
        }
    }

    fun submit() {
        if (validateFields()) {
            // The id is passed as null. The second street line is trimmed but never checked, so it
            // may be empty.
            val address = Address(
                null,
                fullName.trim(),
                streetAddress.trim(),
                streetAddressLine2.trim(),
                city.trim(),
                state.trim(),
                zipCode.trim(),
                if (isHome) AddressType.HOME else AddressType.WORK
            )
            addAddress(address)
        }
    }

    private fun addAddress(address: Address) {
        // Runs on viewModelScope, so the save is cancelled if the ViewModel is cleared while the
        // repository call is pending.
        viewModelScope.launch {
            try {
                // Set before the call so the progress view shows for the whole time the repository
                // is working.
                saveState.value = SaveState.LOADING
                addressRepository.addAddress(address)
                this@AddressViewModel.address = address
                saveState.value = SaveState.SUCCESS
            } catch (e: Exception) {
                saveState.value = SaveState.ERROR
                log.logError(e)
            }
        }

    }

    /**
     * Every field is checked without stopping at the first failure, so all of their error LiveData
     * update in one pass. A field that holds only whitespace counts as blank.
     */
    private fun validateFields(): Boolean {
        val errorMessage = R.string.required_field
        val empty = R.string.empty
        var validated = true
        nameError.value = if (fullName.isBlank()) {
            validated = false
            errorMessage
        } else empty

        streetError.value = if (streetAddress.isBlank()) {
            validated = false
            errorMessage
        } else empty

        cityError.value = if (city.isBlank()) {
            validated = false
            errorMessage
        } else empty

        stateError.value = if (state.isBlank()) {
            validated = false
            errorMessage
        } else empty

        // The zip check is on trimmed length alone: " 1234 " trims to 4 characters and fails,
        // while "12345-6789" passes. Digits are not checked.
        zipError.value = if (zipCode.trim().length >= 5) empty else errorMessage
        // A short zip forces false; otherwise the result comes from the four blank checks above.
        return if (zipCode.trim().length >= 5) validated else false
    }

    fun setStreetAddress(streetAddress: String) {
        this.streetAddress = streetAddress
    }

    fun setStreetAddressLine2(streetAddressLine2: String) {
        this.streetAddressLine2 = streetAddressLine2
    }

    fun getAddress() = address
    fun getNameError() = nameError
    fun getStreetError() = streetError

    fun getCityError() = cityError
    fun getContentVisibility() = contentVisibility
    fun getProgressVisibility() = progressVisibility
    fun getStateError() = stateError


    fun setCity(city: String) {
        this.city = city
    }

    fun getSaveState() = saveState

    /**
     * Both views are first set to GONE and then exactly one is made VISIBLE: progress for LOADING,
     * content for any other value, including null.
     */
    private fun updateVisibility(
        viewModel: AddressViewModel,
        liveData: MutableLiveData<SaveState>,
        state: SaveState?
    ) {
        viewModel.contentVisibility.value = View.GONE
        viewModel.progressVisibility.value = View.GONE
        when (liveData.value) {
            SaveState.LOADING -> viewModel.progressVisibility.value = View.VISIBLE
            else -> viewModel.contentVisibility.value = View.VISIBLE
        }
    }

    fun setHome(home: Boolean) {
        this.isHome = home
    }

    fun setFullName(fullName: String) {
        this.fullName = fullName
    }

    fun setState(state: String) {
        this.state = state
    }

    fun setZipCode(zipCode: String) {
        this.zipCode = zipCode
    }

    fun getZipError() = zipError

    enum class SaveState {
        DATA, LOADING, SUCCESS, ERROR
    }


}
