package outfitlist

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import com.dalvobex.member.data.model.address.Address
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.AddressRepository

/**
 * The saved addresses of the shipping screen (fragment_shipping). The four visibilities are what
 * the layout binds: the list (with its add button) when there are addresses, the empty view when
 * there are none, the error view with retry when loading failed, and the loading view meanwhile.
 */
class OutfitListViewModel(
    private val addressRepository: AddressRepository,
    private val log: Logger
) : ViewModel() {

    private val addresses = MutableLiveData<List<Address>>()

    val addButtonVisibility = MutableLiveData<Int>()
    val errorVisibility = MutableLiveData<Int>()
    val emptyVisibility = MutableLiveData<Int>()
    val loadingVisibility = MutableLiveData<Int>()

    fun addresses(): LiveData<List<Address>> = addresses

    /**
     * The returned Job completes once the list (or the error) is shown.
     */
    fun loadAddresses(): Job = viewModelScope.launch {
        showOnly(loadingVisibility)
        try {
            val loaded = addressRepository.getAddresses()
            addresses.value = loaded
            showOnly(if (loaded.isEmpty()) emptyVisibility else addButtonVisibility)
        } catch (e: Exception) {
            log.logError(e)
            showOnly(errorVisibility)
        }
    }

    /**
     * Deletes on the server, then reloads the list; a failure shows the error view.
     */
    fun deleteAddress(address: Address) {
        viewModelScope.launch {
            try {
                addressRepository.deleteAddress(address)
                loadAddresses()
            } catch (e: Exception) {
                log.logError(e)
                showOnly(errorVisibility)
            }
        }
    }

    fun onRetryClicked() {
        loadAddresses()
    }

    private fun showOnly(visible: MutableLiveData<Int>) {
        listOf(addButtonVisibility, errorVisibility, emptyVisibility, loadingVisibility).forEach {
            it.value = if (it === visible) View.VISIBLE else View.GONE
        }
    }
}
